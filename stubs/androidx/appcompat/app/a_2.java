/*
 * Stand-in for the appcompat ActionBarDrawerToggle, under the short name the app calls: ties a
 * DrawerLayout to a Toolbar. The toolbar's navigation button opens or closes the drawer, and the
 * arrow drawable and navigation description follow the drawer's state.
 */
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.b.a.d;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class a_2 implements DrawerLayout.DrawerListener {
    /** Sets the toolbar's navigation icon and description. */
    public final ToolbarDelegate a;
    /** The drawer layout. */
    public final DrawerLayout b;
    /** The menu/arrow drawable. */
    public d c;
    /** Whether the drawer indicator is shown. */
    public boolean d = true;
    /** Description resource for "open drawer". */
    public final int e;
    /** Description resource for "close drawer". */
    public final int f;
    /** Whether the missing navigation button was already warned about. */
    public boolean h;

    public a_2(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes,
            int closeDrawerContentDescRes) {
        this.a = new ToolbarDelegate(toolbar);
        this.b = drawerLayout;
        this.c = new d(toolbar.getContext());
        this.e = openDrawerContentDescRes;
        this.f = closeDrawerContentDescRes;
        toolbar.setNavigationOnClickListener(v -> toggle());
    }

    /** setPosition: 0 shows the menu bars, 1 the arrow. */
    public void b(float position) {
        c.setProgress(position);
    }

    private void toggle() {
        if (!d) {
            return;
        }
        if (b.d()) {
            b.b();
        } else {
            b.a();
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        b(1.0F);
        if (d) {
            a.setDescription(f);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        b(0.0F);
        if (d) {
            a.setDescription(e);
        }
    }

    /** The toggle's hold on the toolbar's navigation button. */
    public static final class ToolbarDelegate {
        private final Toolbar toolbar;

        ToolbarDelegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** setActionBarUpIndicator: the navigation icon and its description. */
        public void a(Drawable upDrawable, int contentDescRes) {
            toolbar.setNavigationIcon(upDrawable);
            setDescription(contentDescRes);
        }

        /** isNavigationVisible: a toolbar always has its navigation button. */
        public boolean c() {
            return true;
        }

        void setDescription(int contentDescRes) {
            if (contentDescRes == 0) {
                toolbar.setNavigationContentDescription(null);
            } else {
                toolbar.setNavigationContentDescription(contentDescRes);
            }
        }
    }
}
