/*
 * Receives the result of a single-object Parse fetch and dispatches on kind to one of four
 * handlers. Kinds 0 to 2 treat owner as a PhotosFragment and store the fetched object's creation
 * time in its shared preferences under photosnotifprevdate. Kind 2 also slides in an in-app alert
 * that reports how many photos are new. Any other kind, including the 3 set by the NewsDetails
 * constructor, treats owner as a NewsDetails screen and fills its fields and views from the
 * fetched news row. The runtime type of owner must match the kind, or the cast throws
 * ClassCastException.
 */
package app.photos;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.click.ClickHandler;
import ipc.DateFormatter;
import app.news.NewsImageLoadListener;
import app.news.PhotoViewClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velvovio.pmore.R;
import com.velvovio.pmore.news.NewsDetails;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class ParseFetchCallback implements GetCallback<ParseObject> {
    // selects which result handler runs; 3 is the news details load
    public final int kind;
    /**
     * Either a PhotosFragment or a NewsDetails; its runtime type must agree with kind.
     */
    public final Object owner;
    public ParseFetchCallback(NewsDetails newsDetails) {
        this.kind = 3;
        this.owner = newsDetails;
    }
    /**
     * Callers pick kind 0, 1 or 2 here; PhotosLoadCallback uses 2 after counting new photos.
     */
    public ParseFetchCallback(PhotosFragment photosFragment, int kind) {
        this.kind = kind;
        this.owner = photosFragment;
    }
    @Override
    public final void done(ParseObject parseObject, ParseException parseException) {
        // Parse hands the error over as a ParseException, null on success; the branches test it
        // for null.
        handleResult(parseObject, parseException);
    }

    /**
     * The kind 2 and default branches update views directly from inside this callback.
     */
    public final void handleResult(ParseObject parseObject, ParseException parseException) {
        SharedPreferences.Editor edit;

        switch(this.kind) {
            case 0: {
                int ignored = PhotosFragment.ZERO;
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                // On failure, as in kind 1, the stored date is left as it was.
                if (parseException == null) {
                    edit = ((PhotosFragment) this.owner).getSharedPreferences().edit();
                    // On success parseObject is the fetched row, and its createdAt becomes the
                    // stored reference date in epoch milliseconds.
                    edit.putLong("photosnotifprevdate", parseObject.getCreatedAt().getTime());
                    edit.apply();
                }
                return;
            }
            case 1: {
                int ignored = PhotosFragment.ZERO;
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                // Same write as kind 0, but here both success and failure are logged.
                if (parseException == null) {
                    SharedPreferences.Editor edit2 = ((PhotosFragment) this.owner).getSharedPreferences().edit();
                    edit2.putLong("photosnotifprevdate", parseObject.getCreatedAt().getTime());
                    edit2.apply();
                    Log.d("InAppAlerts", "Photos Alerts are Off and I added the latest date to User Defaults");
                    return;
                }
                Log.d("Error:", parseException.toString());
                return;
            }
            case 2: {
                int ignored = PhotosFragment.ZERO;
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                if (parseException == null) {
                    edit = ((PhotosFragment) this.owner).getSharedPreferences().edit();
                    edit.putLong("photosnotifprevdate", parseObject.getCreatedAt().getTime());
                    edit.apply();


                    // Wires the alert's close button to a fresh ClickHandler. It then moves the
                    // alert card to y = -400 in its parent and animates its translation back to
                    // zero over one second, sliding it into its layout position.
                    FrameLayout exitButton = (FrameLayout) ((PhotosFragment) owner).getRootView().findViewById(R.id.alertexitbtn);
                    exitButton.setOnClickListener(new ClickHandler((PhotosFragment) owner));


                    ((CardView) ((PhotosFragment) owner).getRootView().findViewById(R.id.alertborderbg)).setY(-400f);
                    ((CardView) ((PhotosFragment) owner).getRootView().findViewById(R.id.alertborderbg)).animate().translationY(0f).setDuration(1000L);
                    ((TextView) ((PhotosFragment) owner).getRootView().findViewById(R.id.alerttext)).setText(((PhotosFragment) owner).getClassName());
                    // photosPage holds the count stored by PhotosLoadCallback.done, which requests
                    // this fetch only when that count exceeds 1, and the alert reports one fewer:
                    // a count of 2 shows "1 photo added recently", a count of 5 shows "4 photos
                    // added recently".
                    if (((PhotosFragment) owner).photosPage <= 2) {
                        ((TextView) ((PhotosFragment) owner).getRootView().findViewById(R.id.alerttext)).setText(((PhotosFragment) owner).photosPage - 1 + " photo added recently");

                    } else {
                        ((TextView) ((PhotosFragment) owner).getRootView().findViewById(R.id.alerttext)).setText(((PhotosFragment) owner).photosPage - 1 + " photos added recently");
                    }

                    // The Handler binds to the calling thread's Looper and runs it five seconds
                    // later.
                    new Handler().postDelayed(new UiUpdateRunnable((PhotosFragment) owner), 5000L);
                    Log.d("imhere", "test");
                    return;
                }
                // A failed fetch leaves both the stored date and the alert untouched.
                Log.d("Error:", parseException.toString());
                return;
            }
            default: {
                int ignored = NewsDetails.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                // This branch tests the object rather than the exception, so a failure is
                // recognised only by a null result.
                if (parseObject == null) {
                    Log.d("score", "The getFirst request failed.");
                } else {
                    // Each column is required: checkNotNull throws if NewsPhotoURL, NewsTitle,
                    // Date or NewsText is missing, and that happens before any view is touched.
                    String newsImage = parseObject.getString("NewsPhotoURL");
                    Intrinsics.checkNotNull(newsImage);
                    ((NewsDetails) this.owner).newsImage = newsImage;
                    String newsTitle = parseObject.getString("NewsTitle");
                    Intrinsics.checkNotNull(newsTitle);
                    ((NewsDetails) this.owner).newsTitle = newsTitle;
                    Date publishDate = parseObject.getDate("Date");
                    Intrinsics.checkNotNull(publishDate);
                    ((NewsDetails) this.owner).publishDate = publishDate;
                    String newsText = parseObject.getString("NewsText");
                    Intrinsics.checkNotNull(newsText);
                    ((NewsDetails) this.owner).newsText = newsText;

                    // Center-cropped, high-priority load that keeps the transformed image in
                    // Glide's disk cache and prefers 32-bit ARGB decoding.
                    RequestOptions requestOptions = new RequestOptions()
                            .centerCrop()
                            .priority(Priority.HIGH)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .format(DecodeFormat.PREFER_ARGB_8888);

                    // Glide.with on the activity ties the request to that activity's lifecycle, so
                    // the request is cleared when the screen is destroyed.
                    RequestManager requestManager = Glide.with((NewsDetails) owner);
                    String newsimg = ((NewsDetails) owner).getNewsImage();
                    RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable().load(newsimg);

                    Intrinsics.checkNotNullExpressionValue(requestBuilder, "with(this)\n                    .load(newsimg)");

                    NewsImageLoadListener newsImageLoadListener = new NewsImageLoadListener((NewsDetails) owner);
                    // NewsImageLoadListener is told the outcome of the load for the newsdetailimg
                    // view.
                    requestBuilder.listener(newsImageLoadListener).apply(requestOptions).into((ImageView) ((NewsDetails) owner).findCachedView(R.id.newsdetailimg));


                    ((TextView) ((NewsDetails) owner).findCachedView(R.id.newsdetailtoolbartitle)).setTypeface(((NewsDetails) owner).typeface);
                    ((TextView) ((NewsDetails) owner).findCachedView(R.id.newsdetailtoolbartitle)).setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    ((TextView) ((NewsDetails) owner).findCachedView(R.id.newsdetailtoolbartitle)).setSingleLine(true);
                    ((TextView) ((NewsDetails) owner).findCachedView(R.id.newsdetailtoolbartitle)).setSelected(true);

                    ((NewsDetails) owner).setTitle(null);

                    ((ImageView) ((NewsDetails) owner).findCachedView(R.id.newsdetailimg)).setOnClickListener(new PhotoViewClickListener((NewsDetails) owner, 1));
                    // The date, body and title views are filled from the fields just assigned;
                    // each read goes through a lateinit-style check that throws
                    // UninitializedPropertyAccessException when the field is null.
                    TextView dateView = (TextView) ((NewsDetails) owner).findCachedView(R.id.newsdetaildate);
                    DateFormatter dateFormatter = new DateFormatter(2);
                    Date storedDate = ((NewsDetails) owner).publishDate;
                    if (storedDate == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("newsdatedownloaded");
                        throw null;
                    }
                    dateView.setText(dateFormatter.formatDate((NewsDetails) owner, storedDate));
                    TextView textView = (TextView) ((NewsDetails) owner).findCachedView(R.id.newsdetailtext);
                    String storedText = ((NewsDetails) owner).newsText;
                    if (storedText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("newstext");
                        throw null;
                    }
                    textView.setText(storedText);
                    TextView titleView = (TextView) ((NewsDetails) owner).findCachedView(R.id.newsdetailtoolbartitle);
                    String storedTitle = ((NewsDetails) owner).newsTitle;
                    if (storedTitle == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("newstitle");
                        throw null;
                    }
                    titleView.setText(storedTitle);
                    ((TextView) ((NewsDetails) owner).findCachedView(R.id.newsdetailtoolbartitle)).setTypeface(((NewsDetails) owner).typeface);
                    ((TextView) ((NewsDetails) owner).findCachedView(R.id.newsdetailtext)).setTypeface(((NewsDetails) owner).typeface);
                    return;
                }
                return;
            }
        }
    }
}
