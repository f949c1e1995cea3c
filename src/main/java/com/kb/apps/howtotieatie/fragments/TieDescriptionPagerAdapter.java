/*
 * Builds the pages of a tie's step pager. Page 0 is an intro with the tie's icon and a localized,
 * expandable description, and each later page shows one step image labelled with the tie's name.
 * Each page's root view is also its key object, so isViewFromObject compares with equals and
 * destroyItem removes that view. There is one intro page plus one page per step.
 */
package com.kb.apps.howtotieatie.fragments;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kb.apps.HowToTieATie.R;
import com.kb.apps.howtotieatie.binding.ExpandableTextBinding;
import com.kb.apps.howtotieatie.binding.ImageLabelBinding;
import com.kb.apps.howtotieatie.catalog.TieItem;

import java.util.Locale;

final class TieDescriptionPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
  private final TieItem tie;
  private final LayoutInflater inflater;
  private final Context context;

  /**
   * @param tie tie to describe
   */
  TieDescriptionPagerAdapter(TieItem tie, Context context) {
    this.tie = tie;
    this.context = context;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    if (position == 0) {
      final ExpandableTextBinding binding =
          (ExpandableTextBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.tie_description_intro, container);

      binding.setImageResId(context.getResources()
          .getIdentifier(tie.iconName, "drawable", context.getPackageName()));

      final String language = Locale.getDefault().getLanguage();
      // The text for the locale's language is used unless it is missing or "-". Otherwise "uk" and
      // "be" fall back to "ru", and every other language falls back to "en". For example, "be"
      // with no entry gets the "ru" text, and "de" with "-" gets the "en" text.
      binding.setDescription(tie.texts.containsKey(language) &&
          !tie.texts.get(language).equals("-") ? tie.texts.get(language)
          : language.equals("uk") || language.equals("be") ? tie.texts.get("ru")
              : tie.texts.get("en"));

      binding.setExpanded(
          container.getContext().getResources().getBoolean(R.bool.isDescriptionExpandedDefault));
      binding.setMovementMethod(new ScrollingMovementMethod());
      binding.toggleButton.setOnClickListener(v -> toggleDescription(binding, v));
      binding.executePendingBindings();

      // The page view has to be added to the container here, because the pager does not add the
      // returned object itself.
      container.addView(binding.getRoot(), 0);

      return binding.getRoot();
    } else {
      final ImageLabelBinding binding =
          (ImageLabelBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.tie_description_step, container);

      final String imageName =
          String.format(Locale.US, "item_%02d_step_%d_380x380", tie.tieId, position);
      binding.setImageResId(
          context.getResources().getIdentifier(imageName, "drawable", context.getPackageName()));
      binding.setDescription(tie.getName());
      binding.executePendingBindings();

      container.addView(binding.getRoot(), 0);

      return binding.getRoot();
    }
  }

  private static void toggleDescription(ExpandableTextBinding binding, View v) {
    binding.setExpanded(!binding.isExpanded());
    binding.executePendingBindings();
  }

  @Override public boolean isViewFromObject(View view, Object object) {
    return view.equals(object);
  }

  @Override public void destroyItem(ViewGroup container, Object object) {
    container.removeView((View) object);
  }

  @Override public int getCount() {
    // This must match the count shown by TieDescriptionFragment, which also uses steps + 1.
    return tie.steps.intValue() + 1;
  }

  @Override public CharSequence getPageTitle(int position) {
    // Titles are 1-based, so position 0 is titled "1".
    return String.valueOf(position + 1);
  }
}
