package androidx.appcompat.widget;

import android.view.View;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.news.NewsAdapter;
import app.photos.PhotosAdapter;
import app.photos.PhotosFragment;

import com.velvovio.pmore.R;
import com.velvovio.pmore.photos.PhotoSimpleViewer;
import com.velvovio.pmore.photos.ShareDownloadPopUpView;

/**
 * The app's shared UI-thread Runnable (the name is the one its callers use). What it does depends
 * on the receiver it was built with: a list adapter gets the null loading row appended, the photos
 * screen slides its "photos added" banner away, and a download screen shows its current status
 * text.
 */
public final class e1_2 implements Runnable {

    public final int kind;
    public final Object receiver;

    public e1_2(NewsAdapter newsAdapter) {
        this.kind = 0;
        this.receiver = newsAdapter;
    }

    public e1_2(PhotosAdapter photosAdapter) {
        this.kind = 1;
        this.receiver = photosAdapter;
    }

    public e1_2(PhotosFragment photosFragment) {
        this.kind = 2;
        this.receiver = photosFragment;
    }

    public e1_2(ShareDownloadPopUpView shareDownloadPopUpView) {
        this.kind = 3;
        this.receiver = shareDownloadPopUpView;
    }

    public e1_2(PhotoSimpleViewer photoSimpleViewer) {
        this.kind = 4;
        this.receiver = photoSimpleViewer;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                NewsAdapter newsAdapter = (NewsAdapter) this.receiver;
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
