/*
 * Runnable that clears a shared tap counter when it runs. TaylorSelectListener posts one 250 ms
 * after a first tap, so a later tap finds the count at 0 and is treated as a first tap again. The
 * counter is the same Ref.IntRef object the tap handler increments, so clearing it here changes
 * what the handler sees on its next tap.
 */
package app.social;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class TapCountResetTask implements Runnable {

    /**
     * Shared with the listener that increments it; run writes only its element.
     */
    public final Ref.IntRef tapCount;
    /**
     * Selects which case runs. Every case, the default included, sets the counter to 0; the mode
     * changes only the variable name passed to the null check, which appears in the exception
     * message if the counter is null.
     */
    public final int mode;

    public TapCountResetTask(Ref.IntRef tapCounter, int mode) {
        this.mode = mode;
        this.tapCount = tapCounter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Example: TaylorSelectListener uses mode 5, so a null counter would fail naming
        // $zacTapCount, and otherwise element becomes 0. Values outside 0 to 11 reach the default
        // case and also reset to 0.
        switch (this.mode) {
            case 0:
                Ref.IntRef tapCounter = this.tapCount;
                int i = SocialFragment.NO_ARG;
                Intrinsics.checkNotNullParameter(tapCounter, "$paramoretapcount");
                // Resetting to 0 makes the next increment yield 1, which is the handler's
                // first-tap case.
                tapCounter.element = 0;
                return;
            case 1:
                Ref.IntRef tapCounter2 = this.tapCount;
                int i2 = SocialFragment.NO_ARG;
                Intrinsics.checkNotNullParameter(tapCounter2, "$paramoretapcount");
                tapCounter2.element = 0;
                return;
            case 2:
                Ref.IntRef tapCounter3 = this.tapCount;
                int i3 = SocialFragment.NO_ARG;
                Intrinsics.checkNotNullParameter(tapCounter3, "$zacTapCount");
                tapCounter3.element = 0;
                return;
            case 3:
                Ref.IntRef tapCounter4 = this.tapCount;
                int i4 = SocialFragment.NO_ARG;
                Intrinsics.checkNotNullParameter(tapCounter4, "$hayleyTapCount");
                tapCounter4.element = 0;
                return;
            case 4:
                Ref.IntRef tapCounter5 = this.tapCount;
                int i5 = SocialFragment.NO_ARG;
                Intrinsics.checkNotNullParameter(tapCounter5, "$taylorTapCount");
                tapCounter5.element = 0;
                return;
            case 5:
                Ref.IntRef tapCounter6 = this.tapCount;
                int i6 = SocialFragment.NO_ARG;
                Intrinsics.checkNotNullParameter(tapCounter6, "$zacTapCount");
                tapCounter6.element = 0;
                return;
            case 6:
                Ref.IntRef tapCounter7 = this.tapCount;
                int i7 = SocialFragment.NO_ARG;
                Intrinsics.checkNotNullParameter(tapCounter7, "$paramoretapcount");
                tapCounter7.element = 0;
                return;
            case 7:
                Ref.IntRef tapCounter8 = this.tapCount;
                int i8 = SocialFragment.NO_ARG;
                Intrinsics.checkNotNullParameter(tapCounter8, "$hayleyTapCount");
                tapCounter8.element = 0;
                return;
            case 8:
                Ref.IntRef tapCounter9 = this.tapCount;
                int i9 = SocialFragment.NO_ARG;
                Intrinsics.checkNotNullParameter(tapCounter9, "$paramoretapcount");
                tapCounter9.element = 0;
                return;
            case 9:
                Ref.IntRef tapCounter10 = this.tapCount;
                int i10 = SocialFragment.NO_ARG;
                Intrinsics.checkNotNullParameter(tapCounter10, "$paramoretapcount");
                tapCounter10.element = 0;
                return;
            case 10:
                Ref.IntRef tapCounter11 = this.tapCount;
                int i11 = SocialFragment.NO_ARG;
                Intrinsics.checkNotNullParameter(tapCounter11, "$taylorTapCount");
                tapCounter11.element = 0;
                return;
            case 11:
                Ref.IntRef tapCounter12 = this.tapCount;
                int i12 = SocialFragment.NO_ARG;
                Intrinsics.checkNotNullParameter(tapCounter12, "$taylorTapCount");
                tapCounter12.element = 0;
                return;
            default:
                Ref.IntRef tapCounter13 = this.tapCount;
                int i13 = SocialFragment.NO_ARG;
                Intrinsics.checkNotNullParameter(tapCounter13, "$hayleyTapCount");
                tapCounter13.element = 0;
                return;
        }
    }
}
