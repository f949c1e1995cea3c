/*
 * Shows a tie or collar description fragment in R.id.fragments, with no drawer. Only on first
 * creation does it read the "type" extra as an index into DetailsType.values() and the "item"
 * extra as the index given to the fragment's newInstance. When savedInstanceState is present, it
 * adds nothing, so no second fragment is stacked on one the fragment manager restores.
 */
package com.kb.apps.howtotieatie;

import android.os.Bundle;

import com.kb.apps.HowToTieATie.R;
import com.kb.apps.howtotieatie.fragments.CollarDescriptionFragment;
import com.kb.apps.howtotieatie.fragments.TieDescriptionFragment;
import com.solvivex.toolkitx.core.activity.StandardActivity;

public class DetailsActivity extends StandardActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            int type = getIntent().getIntExtra("type", -1);
            // values() is {1, 2}, so a type extra of 0 selects TIE and 1 selects COLLAR, which is
            // why callers subtract 1 from the constant. A missing extra defaults to -1 and throws
            // ArrayIndexOutOfBoundsException.
            switch (DetailsActivity.DetailsType.values()[type]) {
                case DetailsActivity.DetailsType.TIE:
                    getSupportFragmentManager().beginTransaction().add(R.id.fragments, TieDescriptionFragment.newInstance(getIntent().getIntExtra("item", -1))).commit();
                    break;
                case DetailsActivity.DetailsType.COLLAR:
                    getSupportFragmentManager().beginTransaction().add(R.id.fragments, CollarDescriptionFragment.newInstance(getIntent().getIntExtra("item", -1))).commit();
                    break;
            }
        }
    }

    @Override
    public final boolean usesDrawer() {
        return false;
    }

    @Override
    public final String getScreenName() {
        return "details";
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_details;
    }

    // Detail types as int constants; the intent extra "type" indexes values()
    public static final class DetailsType {
        public static final int TIE = 1;
        public static final int COLLAR = 2;
        private static final int[] typeIds;

        protected DetailsType() {
        }

        static {
            typeIds = new int[]{TIE, COLLAR};
        }

        public static int[] values() {
            // Returns a copy, so callers cannot change the shared typeIds array.
            return typeIds.clone();
        }
    }
}
