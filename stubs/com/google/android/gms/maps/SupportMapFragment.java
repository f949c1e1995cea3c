// Stand-in for the Maps SupportMapFragment: its view is a plain placeholder that draws nothing.
// A tap on it is a map click, a long press a long click, both at the camera target (the middle
// of the view).
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.a.b;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    public final b_2 a = new b_2();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        if (a.a == null) {
            a.a = new a_2(new GoogleMap(new b()));
        }
        b map = a.a.map.a;
        View view = new View(inflater.getContext());
        view.setOnClickListener(v -> {
            if (map.clickListener != null) {
                map.clickListener.a(map.target);
            }
        });
        view.setOnLongClickListener(v -> {
            if (map.longClickListener == null) {
                return false;
            }
            map.longClickListener.a(map.target);
            return true;
        });
        // the map exists now: hand it to the callbacks that were waiting for it
        for (OnMapReadyCallback callback : a.d_4) {
            a.a.a(callback);
        }
        a.d_4.clear();
        return view;
    }

    /** The fragment's map holder: the map once the view exists, and the callbacks waiting. */
    public static final class b_2 {
        public a_2 a;
        public final List<OnMapReadyCallback> d_4 = new ArrayList<>();
    }

    /** The created map. */
    public static final class a_2 {
        private final GoogleMap map;

        a_2(GoogleMap map) {
            this.map = map;
        }

        /** getMapAsync: hands the map to the callback on the main thread, after the current work. */
        public void a(OnMapReadyCallback callback) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
        }
    }
}
