package app.inventory;

import com.k560.luciddreaminducer.R;

/**
 * The view ids that the fragments look up, one name each.
 */
public final class ViewIds {
    public static final int induction_count_picker = R.id.induction_count_picker;
    public static final int induction_time_between = R.id.induction_time_between;
    public static final int induction_delay_picker = R.id.induction_delay_picker;
    public static final int induction_power_picker = R.id.induction_power_picker;
    public static final int start_inducer = R.id.start_inducer;
    public static final int test_vibrate = R.id.test_vibrate;
    public static final int learn_more = R.id.learn_more;
    public static final int inducing_in_progress = R.id.inducing_in_progress;
    public static final int beeper_switch = R.id.beeper_switch;
    public static final int constant_lucidity_picker = R.id.constant_lucidity_picker;
    public static final int toogle_enable = R.id.toogle_enable;
    public static final int reality_tests = R.id.reality_tests;
    public static final int wild_instruction = R.id.wild_instruction;
    public static final int reverse_blinking_instruction = R.id.reverse_blinking_instruction;
    public static final int recommended_settings_button = R.id.recommended_settings_button;
    public static final int vibrations_not_working = R.id.vibrations_not_working;
    public static final int constant_lucidity_not_working = R.id.constant_lucidity_not_working;
    public static final int cant_achieve_ld = R.id.cant_achieve_ld;
    public static final int sleep_paralysis = R.id.sleep_paralysis;
    public static final int dialog_journal_button = R.id.dialog_journal_button;
}
