package unnamed;

import com.pietronitecnologie.inasset.R;

/** Attribute sets read with obtainStyledAttributes. */
public final class Styleables {
    /** Background insets bottom, end, start, top, then the background tint. */
    public static final int[] DIALOG_BACKGROUND_ATTRS = R.styleable.DialogBackground;
}
