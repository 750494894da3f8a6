/*
 * Adapts a Kotlin no-argument function into the navigation library's navigate-up listener,
 * returning its result as the listener's answer.
 */
package app.inventory;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.jvm.functions.Function0;

public final class BooleanInvoker implements AppBarConfiguration.OnNavigateUpListener {

    public final Function0 function;

    public BooleanInvoker(Function0 function) {
        this.function = function;
    }

    @Override
    public final boolean onNavigateUp() {
        // The function's result must be a non-null Boolean; anything else fails the cast or
        // unboxing at runtime.
        return ((Boolean) this.function.invoke()).booleanValue();
    }

}
