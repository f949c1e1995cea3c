package com.kb.apps.howtotieatie;

import android.content.Context;

import com.kb.apps.menu.AppResources;
import com.solvivex.toolkitx.core.StandardApplication;
import com.solvivex.toolkitx.core.links.AppLink;
import com.solvivex.toolkitx.core.links.AppLinkManager;

import java.util.ArrayList;

/**
 * Registers the entries for the linked-apps menu at startup.
 */
public class Application extends StandardApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        final Context context = getApplicationContext();
        // Each AppLink takes a package name resolved now through getString. The menu id, title,
        // icon and visibility flag are passed as resource ids. The double-brace lists are
        // anonymous ArrayList subclasses that capture this Application.
        AppLinkManager.getInstance().mergeLinks(new ArrayList<AppLink>() {
                {
                    add(new AppLink(context.getString(AppResources.string.app_package_sky_calendar), AppResources.id.app_menu_sky_calendar, AppResources.string.app_title_sky_calendar, AppResources.mipmap.ic_launcher_sky_calendar_round, AppResources.bool.app_package_sky_calendar_visible));
                    add(new AppLink(context.getString(AppResources.string.app_package_earthquakes), AppResources.id.app_menu_earthquakes, AppResources.string.app_title_earthquakes, AppResources.mipmap.ic_launcher_earthquakes_round, AppResources.bool.app_package_earthquakes_visible));
                    add(new AppLink(context.getString(AppResources.string.app_package_howto_tie_a_tie), AppResources.id.app_menu_howto_tie_a_tie, AppResources.string.app_title_howto_tie_a_tie, AppResources.mipmap.ic_launcher_howto_tie_a_tie_round, AppResources.bool.app_package_howto_tie_a_tie_visible));
                    add(new AppLink(context.getString(AppResources.string.app_package_traffic_signs_austria), AppResources.id.app_menu_traffic_signs_austria, AppResources.string.app_title_traffic_signs_austria, AppResources.mipmap.ic_launcher_traffic_signs_austria_round, AppResources.bool.app_package_traffic_signs_austria_visible));
                    add(new AppLink(context.getString(AppResources.string.app_package_pills), AppResources.id.app_menu_pills, AppResources.string.app_title_pills, AppResources.mipmap.ic_launcher_pills_round, AppResources.bool.app_package_pills_visible));
                }
            });

        // A second batch merged after the first. It uses the same application context.
        final Context context1 = getApplicationContext();
        AppLinkManager.getInstance().mergeLinks(new ArrayList<AppLink>() {
            {
                // The package name here comes from app_package_fishing_knots_select, while the
                // other ids use the fishing_knots names.
                add(new AppLink(context1.getString(AppResources.string.app_package_fishing_knots_select), AppResources.id.app_menu_fishing_knots, AppResources.string.app_title_fishing_knots, AppResources.mipmap.ic_launcher_fishing_knots_round, AppResources.bool.app_package_fishing_knots_visible));
                add(new AppLink(context1.getString(AppResources.string.app_package_fish_planet), AppResources.id.app_menu_fish_planet, AppResources.string.app_title_fish_planet, AppResources.mipmap.ic_launcher_fish_planet_round, AppResources.bool.app_package_fish_planet_visible));
                add(new AppLink(context1.getString(AppResources.string.app_package_fish_planet_calendar), AppResources.id.app_menu_fish_planet_calendar, AppResources.string.app_title_fish_planet_calendar, AppResources.mipmap.ic_launcher_fish_planet_calendar_round, AppResources.bool.app_package_fish_planet_calendar_visible));
                add(new AppLink(context1.getString(AppResources.string.app_package_fish_planet_watch), AppResources.id.app_menu_fish_planet_watch, AppResources.string.app_title_fish_planet_watch, AppResources.mipmap.ic_launcher_fish_planet_watch_round, AppResources.bool.app_package_fish_planet_watch_visible));
                // Unlike the earlier entries, this one and the next use non-round icons.
                add(new AppLink(context1.getString(AppResources.string.app_package_mp_navigator), AppResources.id.app_menu_mp_navigator, AppResources.string.app_title_mp_navigator, AppResources.mipmap.ic_launcher_mp_navigator, AppResources.bool.app_package_mp_navigator_visible));
                // The title id here is app_title_fishing_diary, not a fish_diary one.
                add(new AppLink(context1.getString(AppResources.string.app_package_fish_diary), AppResources.id.app_menu_fish_diary, AppResources.string.app_title_fishing_diary, AppResources.mipmap.ic_launcher_fishing_diary, AppResources.bool.app_package_fish_diary_visible));
            }
        });
    }
}
