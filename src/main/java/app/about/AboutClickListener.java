/*
 * Handles taps on the about screen, with the index given at construction choosing the action: 0
 * opens a mail chooser for a prefilled mailto address, 1 opens a web page, and any other value
 * opens the open-source licenses menu. Each branch launches from the held fragment.
 */
package app.about;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AboutClickListener implements View.OnClickListener {

    public final AboutFragment fragment;
    public final int index;

    public AboutClickListener(AboutFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Each case null-checks the fragment first, so a null fragment throws before any intent is
        // built.
        switch (index) {
            case 0:
                Fragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intent intent = new Intent("android.intent.action.SENDTO");
                // Address, subject and body each pass through Uri.encode, so reserved characters
                // cannot split the mailto query.
                intent.setData(Uri.parse("mailto:" + Uri.encode("info@mail.example") +
                        "?subject=" + Uri.encode("") + "&body=" + Uri.encode("")));
                fragment.startActivity(Intent.createChooser(intent, "Send mail..."));
                return;
            case 1:
                Fragment fragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                fragment2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://twitter.com/example_dev")));
                return;
            default:
                Fragment fragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                // requireActivity throws if the fragment is detached, because the explicit intent
                // needs an activity as its context.
                fragment3.startActivity(new Intent(fragment3.requireActivity(), OssLicensesMenuActivity.class));
        }
    }
}
