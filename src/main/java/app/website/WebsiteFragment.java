/*
 * Shows a web page in a WebView under a toolbar of back, forward, refresh and cancel buttons, with
 * a custom progress bar. onCreate reads the URL and the colour resource ids from the fragment
 * arguments. onCreateView then inflates the layout, binds the views to fields, and colours the
 * bar, toolbar and icons. It also wires each button to a NavigationClickListener, installs the
 * page and progress clients, and finally loads the URL. The two clients and the listeners reach
 * back into this fragment's fields, so those fields must be set before any page event or click
 * arrives.
 */
package app.website;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import app.web.ContentWebView;
import app.data.TaskCallback;
import androidx.core.content.ContextCompat;

import com.velvovio.pmore.R;
import com.velvovio.pmore.store.ObservableWebView;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class WebsiteFragment extends Fragment {
    /**
     * Colour resource id for the filled part of the progress bar; it is read in onCreate and
     * resolved in onCreateView.
     */
    public int barColor;
    public ImageButton backButton;
    public ImageButton cancelButton;

    public ImageButton nextButton;

    public ProgressBar progressBar;

    public ImageButton refreshButton;

    public RelativeLayout toolbar;
    /**
     * Colour resource id for the toolbar background.
     */
    public int toolbarColor;
    /**
     * Colour resource id applied as a SRC_ATOP tint to all four toolbar buttons.
     */
    public int toolbarTintColor;


    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Set in onCreateView and null until then; every reader throws rather than go on when it is
     * null.
     */
    public ObservableWebView webView;

    /**
     * Stays empty only until onCreate overwrites it with the argument.
     */
    public String url = "";

    /**
     * Returns the bound progress bar, or throws UninitializedPropertyAccessException naming
     * websiteProgressBar. The page and progress clients call this, so a page event before
     * onCreateView fails loudly.
     */
    public final ProgressBar getProgressBar() {
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            return progressBar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("websiteProgressBar");
        throw null;
    }

    @Override
    // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The keys are "websiteurl", "barcolor", "toolbarcolor" and "toolbartintcolor". A missing
        // int key reads as 0. The colours are later resolved through ContextCompat.getColor the
        // same way as the R.color ids below.
        Bundle arguments = requireArguments();
        // requireArguments above throws IllegalStateException when the fragment has no arguments.
        // getString returns null for a missing key, and that null is kept here until onCreateView
        // loads an empty string instead.
        this.url = arguments.getString("websiteurl");
        this.barColor = arguments.getInt("barcolor");
        this.toolbarColor = arguments.getInt("toolbarcolor");
        this.toolbarTintColor = arguments.getInt("toolbartintcolor");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        Intrinsics.checkNotNullExpressionValue(preferences, "getDefaultSharedPreferences(context)");
        Intrinsics.checkNotNullParameter(preferences, "<set-?>");
    }

    @Override
    // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Fails with an exception on a null inflater.
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.website, viewGroup, false);
        // Each lookup is null-checked and then cast, so a missing id fails with an exception and a
        // view of another type fails the cast with ClassCastException.
        View findViewById = inflate.findViewById(R.id.websitetoolbar);
        Intrinsics.checkNotNullExpressionValue(findViewById, "rootView.findViewById(R.id.websitetoolbar)");
        this.toolbar = (RelativeLayout) findViewById;
        View findViewById2 = inflate.findViewById(R.id.websitewebview);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "rootView.findViewById(R.id.websitewebview)");
        // The field is later read as both WebView and ContentWebView, so ObservableWebView must be
        // a subtype of both.
        this.webView = (ObservableWebView) findViewById2;
        View findViewById3 = inflate.findViewById(R.id.websitepb);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "rootView.findViewById(R.id.websitepb)");
        this.progressBar = (ProgressBar) findViewById3;
        View findViewById4 = inflate.findViewById(R.id.websiteback);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "rootView.findViewById(R.id.websiteback)");
        this.backButton = (ImageButton) findViewById4;
        View findViewById5 = inflate.findViewById(R.id.websitenext);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "rootView.findViewById(R.id.websitenext)");
        this.nextButton = (ImageButton) findViewById5;
        View findViewById6 = inflate.findViewById(R.id.websiterefreshbtn);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "rootView.findViewById(R.id.websiterefreshbtn)");
        this.refreshButton = (ImageButton) findViewById6;
        View findViewById7 = inflate.findViewById(R.id.websitecancelbtn);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "rootView.findViewById(R.id.websitecancelbtn)");
        this.cancelButton = (ImageButton) findViewById7;
        // Works only because progressBar was bound above; called any earlier, getProgressBar would
        // throw.
        ProgressBar progressBar = getProgressBar();
        Context context = requireContext();
        int barColor = this.barColor;

        // Outline layer: the style and colour set last are the ones used, so this paints a 2-pixel
        // stroke in progressBarGray. The FILL style and transparent colour set first are replaced
        // before any drawing happens.
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable.getPaint().setColor(ContextCompat.getColor(context, android.R.color.transparent));
        shapeDrawable.getPaint().setStyle(Paint.Style.STROKE);
        shapeDrawable.getPaint().setStrokeWidth(2.0f);
        shapeDrawable.getPaint().setColor(ContextCompat.getColor(context, R.color.progressBarGray));
        // Fill layer in the barColor resource; with no shape set, it draws as a rectangle over its
        // bounds.
        ShapeDrawable shapeDrawable2 = new ShapeDrawable();
        shapeDrawable2.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable2.getPaint().setColor(ContextCompat.getColor(context, barColor));
        // The first layer is drawn below the second, so the outline sits on top of the fill. The
        // layers have no ids, so the progress level goes to the whole LayerDrawable and reaches
        // both layers. Only the ClipDrawable reacts to it, and it clips from the start edge,
        // horizontally. With the default max of 100, a progress of 40 gives level 4000, which shows
        // the first 40% of the fill from the start edge.
        progressBar.setProgressDrawable(new LayerDrawable(new Drawable[]{new ClipDrawable(shapeDrawable2, Gravity.START, ClipDrawable.HORIZONTAL), shapeDrawable}));

        // From here each field is read again and null-checked before use. A null goes to the
        // matching else at the bottom, which throws UninitializedPropertyAccessException with the
        // property name shown there, such as back or websiteToolbar.
        RelativeLayout relativeLayout = this.toolbar;
        if (relativeLayout != null) {
            // A toolbarColor of 0, from a missing argument, is not a valid resource id and makes
            // getColor throw Resources.NotFoundException.
            relativeLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), this.toolbarColor));
            int tintColor = this.toolbarTintColor;
            ImageButton imageButton = this.backButton;
            if (imageButton != null) {
                // SRC_ATOP paints the tint only over the icon's opaque pixels, which keeps the
                // icon's shape while replacing its colour.
                imageButton.setColorFilter(ContextCompat.getColor(requireContext(), tintColor), PorterDuff.Mode.SRC_ATOP);
                ImageButton imageButton2 = this.nextButton;
                if (imageButton2 != null) {
                    imageButton2.setColorFilter(ContextCompat.getColor(requireContext(), tintColor), PorterDuff.Mode.SRC_ATOP);
                    ImageButton imageButton3 = this.refreshButton;
                    if (imageButton3 != null) {
                        imageButton3.setColorFilter(ContextCompat.getColor(requireContext(), tintColor), PorterDuff.Mode.SRC_ATOP);
                        ImageButton imageButton4 = this.cancelButton;
                        if (imageButton4 != null) {
                            imageButton4.setColorFilter(ContextCompat.getColor(requireContext(), tintColor), PorterDuff.Mode.SRC_ATOP);
                            ImageButton imageButton5 = this.backButton;
                            if (imageButton5 != null) {
                                // The action codes 0 to 3 select back, forward, reload and stop in
                                // NavigationClickListener.
                                imageButton5.setOnClickListener(new NavigationClickListener(this, 0));
                                ImageButton imageButton6 = this.nextButton;
                                if (imageButton6 != null) {
                                    imageButton6.setOnClickListener(new NavigationClickListener(this, 1));
                                    ImageButton imageButton7 = this.refreshButton;
                                    if (imageButton7 != null) {
                                        imageButton7.setOnClickListener(new NavigationClickListener(this, 2));
                                        ImageButton imageButton8 = this.cancelButton;
                                        if (imageButton8 != null) {
                                            imageButton8.setOnClickListener(new NavigationClickListener(this, 3));
                                            WebView contentWebView = this.webView;
                                            if (contentWebView != null) {
                                                // OVER_SCROLL_NEVER turns off the overscroll effect
                                                // at the page edges.
                                                contentWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                                                ObservableWebView contentWebView2 = this.webView;
                                                if (contentWebView2 != null) {
                                                    // Scroll changes of the web view go to a
                                                    // TaskCallback built with this fragment.
                                                    contentWebView2.setOnScrollChangeListener(new TaskCallback(this));
                                                    String str = this.url;
                                                    // A null URL from the arguments becomes an empty
                                                    // string, so loadUrl gets a non-null value.
                                                    String str2 = str != null ? str : "";
                                                    ContentWebView contentWebView3 = this.webView;
                                                    if (contentWebView3 != null) {
                                                        // Both clients are installed before loadUrl, so the
                                                        // first page's start and progress events already
                                                        // reach the progress bar.
                                                        contentWebView3.setWebViewClient(new WebPageClient(this));
                                                        ContentWebView contentWebView4 = this.webView;
                                                        if (contentWebView4 != null) {
                                                            contentWebView4.setWebChromeClient(new WebProgressClient(this));
                                                            ContentWebView contentWebView5 = this.webView;
                                                            if (contentWebView5 != null) {
                                                                // Loading starts last, after the toolbar and clients
                                                                // are ready, and the inflated root is then returned
                                                                // for display.
                                                                contentWebView5.loadUrl(str2);
                                                                return inflate;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("website");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("website");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("website");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("website");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("website");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("cancel");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("refresh");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("next");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("back");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("cancel");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("refresh");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("next");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("back");
            throw null;
        }
        // Reached only if the toolbar lookup left the field null. The throw null after each such
        // call is never reached and only ends the method for the compiler.
        Intrinsics.throwUninitializedPropertyAccessException("websiteToolbar");
        throw null;
    }

    @Override
    // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Empties viewCache along with the destroyed view hierarchy; onCreateView builds
        // everything again from a new inflation.
        this.viewCache.clear();
    }
}
