/*
 * One Runnable class covers several small UI actions: each constructor records a kind number and
 * the object to act on, and run switches on that kind and casts the receiver back to its type.
 * Kinds 0 and 1 append a null placeholder row and report the insert, kind 2 slides a banner away,
 * and kinds 3 and 4 show a short toast.
 */
package app.photos;

import android.view.View;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.news.NewsAdapter;

import com.velvovio.pmore.R;
import com.velvovio.pmore.photos.PhotoSimpleViewer;
import com.velvovio.pmore.photos.ShareDownloadPopUpView;

/**
 * The app's shared UI-thread Runnable. What it does depends on the receiver it was built with: a
 * list adapter gets the null loading row appended, the photos screen slides its "photos added"
 * banner away, and a download screen shows its current status text.
 */
public final class UiUpdateRunnable implements Runnable {

    /**
     * Both fields are final and set together only in the constructors, so kind always matches the
     * receiver's type and the cast in run cannot fail.
     */
    public final int kind;
    public final Object receiver;

    public UiUpdateRunnable(NewsAdapter newsAdapter) {
        this.kind = 0;
        this.receiver = newsAdapter;
    }

    public UiUpdateRunnable(PhotosAdapter photosAdapter) {
        this.kind = 1;
        this.receiver = photosAdapter;
    }

    public UiUpdateRunnable(PhotosFragment photosFragment) {
        this.kind = 2;
        this.receiver = photosFragment;
    }

    public UiUpdateRunnable(ShareDownloadPopUpView shareDownloadPopUpView) {
        this.kind = 3;
        this.receiver = shareDownloadPopUpView;
    }

    public UiUpdateRunnable(PhotoSimpleViewer photoSimpleViewer) {
        this.kind = 4;
        this.receiver = photoSimpleViewer;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                NewsAdapter newsAdapter = (NewsAdapter) this.receiver;
                // A null entry marks the loading row; NewsLoadCallback looks for a trailing null
                // to remove when the next page arrives.
                newsAdapter.newsCells.add(null);
                newsAdapter.notifyItemInserted(newsAdapter.newsCells.size() - 1);
                break;
            }
            case 1: {
                PhotosAdapter photosAdapter = (PhotosAdapter) this.receiver;
                photosAdapter.photoUrls.add(null);
                photosAdapter.notifyItemInserted(photosAdapter.photoUrls.size() - 1);
                break;
            }
            case 2: {
                // Same slide-out as the banner's close button.
                View rootView = ((PhotosFragment) this.receiver).getRootView();
                ((CardView) rootView.findViewById(R.id.alertborderbg)).animate().translationY(-400f).setDuration(1000L);
                break;
            }
            case 3: {
                ShareDownloadPopUpView shareDownloadPopUpView = (ShareDownloadPopUpView) this.receiver;
                // The text is read when run executes, not when the runnable is built.
                Toast.makeText(shareDownloadPopUpView, shareDownloadPopUpView.shareText, Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                PhotoSimpleViewer photoSimpleViewer = (PhotoSimpleViewer) this.receiver;
                Toast.makeText(photoSimpleViewer, photoSimpleViewer.pendingTitle, Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
