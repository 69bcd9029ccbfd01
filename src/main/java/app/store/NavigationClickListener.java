/*
 * Click handler that drives the web view inside a StoreFragment: each instance is bound to one
 * fragment and one fixed action code, and each click runs the browser navigation that matches that
 * code.
 */
package app.store;

import android.view.View;

public final class NavigationClickListener implements View.OnClickListener{
    // 0 goes back, 1 goes forward, 2 reloads, any other value stops loading.
    public final int action;
    public final StoreFragment fragment;

    public NavigationClickListener(StoreFragment fragment, int action){
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The web view is fetched from the fragment on every click rather than stored, so the
        // listener always acts on whatever view getWebView returns at that moment.
        switch(action){
            case 0:
                StoreFragment storeFragment = this.fragment;
                storeFragment.getWebView().goBack();
                break;
            case 1:
                StoreFragment storeFragment2 = this.fragment;
                storeFragment2.getWebView().goForward();
                break;
            case 2:
                StoreFragment storeFragment3 = this.fragment;
                storeFragment3.getWebView().reload();
                break;
            default:
                StoreFragment storeFragment4 = this.fragment;
                storeFragment4.getWebView().stopLoading();
                break;
        }
    }
}
