package app.inventory;

public final class BooleanInvoker implements c.s.w.c_2.b_2 {

    public final e.i.b.a function;

    public BooleanInvoker(e.i.b.a function) {
        this.function = function;
    }

    @Override
    public final boolean a() {
        // Throws if the function returns null or a non-Boolean.
        return ((Boolean) this.function.invoke()).booleanValue();
    }

}
