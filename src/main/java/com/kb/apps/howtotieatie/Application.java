/*
 * An Application subclass whose onCreate, after super.onCreate, registers two lists of AppLink
 * entries with the shared AppLinkManager instance. Each AppLink gets a package-name string
 * resolved right away through the application context. Its menu id, title string, round or plain
 * launcher drawable and boolean resource are passed as resource ids and are not resolved here. The
 * first list, with five entries, is merged before the second, with six, through separate
 * mergeLinks calls.
 */
package com.kb.apps.howtotieatie;

import android.content.Context;

import com.kb.apps.menu.AppResources;
import com.solvivex.toolkitx.core.StandardApplication;
import com.solvivex.toolkitx.core.links.AppLink;
import com.solvivex.toolkitx.core.links.AppLinkManager;

import java.util.ArrayList;

public class Application extends StandardApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // The context is held in a final local because the anonymous ArrayList subclass below
        // reads it from its instance initializer.
        final Context context = getApplicationContext();
        // Double-brace initialization: the anonymous subclass's initializer block adds the
        // entries, so the list is already full when mergeLinks receives it.
        AppLinkManager.getInstance().mergeLinks(new ArrayList<AppLink>() {
                {
                    // Only the package name goes through getString; the other four arguments stay
                    // resource ids.
                    add(new AppLink(context.getString(AppResources.StringRes.app_package_sky_calendar), AppResources.IdRes.app_menu_sky_calendar, AppResources.StringRes.app_title_sky_calendar, AppResources.DrawableRes.ic_launcher_sky_calendar_round, AppResources.BoolRes.app_package_sky_calendar_visible));
                    add(new AppLink(context.getString(AppResources.StringRes.app_package_earthquakes), AppResources.IdRes.app_menu_earthquakes, AppResources.StringRes.app_title_earthquakes, AppResources.DrawableRes.ic_launcher_earthquakes_round, AppResources.BoolRes.app_package_earthquakes_visible));
                    add(new AppLink(context.getString(AppResources.StringRes.app_package_howto_tie_a_tie), AppResources.IdRes.app_menu_howto_tie_a_tie, AppResources.StringRes.app_title_howto_tie_a_tie, AppResources.DrawableRes.ic_launcher_howto_tie_a_tie_round, AppResources.BoolRes.app_package_howto_tie_a_tie_visible));
                    add(new AppLink(context.getString(AppResources.StringRes.app_package_traffic_signs_austria), AppResources.IdRes.app_menu_traffic_signs_austria, AppResources.StringRes.app_title_traffic_signs_austria, AppResources.DrawableRes.ic_launcher_traffic_signs_austria_round, AppResources.BoolRes.app_package_traffic_signs_austria_visible));
                    add(new AppLink(context.getString(AppResources.StringRes.app_package_pills), AppResources.IdRes.app_menu_pills, AppResources.StringRes.app_title_pills, AppResources.DrawableRes.ic_launcher_pills_round, AppResources.BoolRes.app_package_pills_visible));
                }
            });

        // A second context local and a second list feed their own mergeLinks call, which runs
        // after the first one.
        final Context context1 = getApplicationContext();
        AppLinkManager.getInstance().mergeLinks(new ArrayList<AppLink>() {
            {
                add(new AppLink(context1.getString(AppResources.StringRes.app_package_fishing_knots_select), AppResources.IdRes.app_menu_fishing_knots, AppResources.StringRes.app_title_fishing_knots, AppResources.DrawableRes.ic_launcher_fishing_knots_round, AppResources.BoolRes.app_package_fishing_knots_visible));
                add(new AppLink(context1.getString(AppResources.StringRes.app_package_fish_planet), AppResources.IdRes.app_menu_fish_planet, AppResources.StringRes.app_title_fish_planet, AppResources.DrawableRes.ic_launcher_fish_planet_round, AppResources.BoolRes.app_package_fish_planet_visible));
                add(new AppLink(context1.getString(AppResources.StringRes.app_package_fish_planet_calendar), AppResources.IdRes.app_menu_fish_planet_calendar, AppResources.StringRes.app_title_fish_planet_calendar, AppResources.DrawableRes.ic_launcher_fish_planet_calendar_round, AppResources.BoolRes.app_package_fish_planet_calendar_visible));
                add(new AppLink(context1.getString(AppResources.StringRes.app_package_fish_planet_watch), AppResources.IdRes.app_menu_fish_planet_watch, AppResources.StringRes.app_title_fish_planet_watch, AppResources.DrawableRes.ic_launcher_fish_planet_watch_round, AppResources.BoolRes.app_package_fish_planet_watch_visible));
                // These last two entries use the non-round drawables ic_launcher_mp_navigator and
                // ic_launcher_fishing_diary. The diary entry takes its title from
                // app_title_fishing_diary, while its package and visibility come from fish_diary
                // resources.
                add(new AppLink(context1.getString(AppResources.StringRes.app_package_mp_navigator), AppResources.IdRes.app_menu_mp_navigator, AppResources.StringRes.app_title_mp_navigator, AppResources.DrawableRes.ic_launcher_mp_navigator, AppResources.BoolRes.app_package_mp_navigator_visible));
                add(new AppLink(context1.getString(AppResources.StringRes.app_package_fish_diary), AppResources.IdRes.app_menu_fish_diary, AppResources.StringRes.app_title_fishing_diary, AppResources.DrawableRes.ic_launcher_fishing_diary, AppResources.BoolRes.app_package_fish_diary_visible));
            }
        });
    }
}
