/*
 * Value type for one drawer row, pairing an icon resource id with its label. Equality uses both
 * fields, so equal rows are interchangeable in lists and hash sets.
 */
package app.click;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationItemsModel {
    public int navIcon;
    public String navText;

    public NavigationItemsModel(int i, String str) {
        this.navIcon = i;
        this.navText = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigationItemsModel)) {
            return false;
        }
        NavigationItemsModel navigationItem = (NavigationItemsModel) obj;
        // areEqual treats two null labels as equal.
        return this.navIcon == navigationItem.navIcon && Intrinsics.areEqual(this.navText, navigationItem.navText);
    }

    @Override
    public final int hashCode() {
        // The hash is the label's hash plus 31 times the icon id; for icon 2 and label "a" that is
        // 97 + 62 = 159.
        return this.navText.hashCode() + (this.navIcon * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NavigationItemsModel(navIcon=");
        sb.append(this.navIcon);
        sb.append(", navText=");
        sb.append(this.navText);
        sb.append(')');
        return sb.toString();
    }
}
