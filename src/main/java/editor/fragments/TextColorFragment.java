/*
 * Builds a row of preset text colours with LineColorPicker and starts both the picker and a
 * preview circle on black. Later picks go to ColorSelectListener, which tints the preview and
 * forwards the colour to the host bdayTextActivity. The host is kept only when it is a
 * bdayTextActivity; otherwise activity stays null and only the preview follows the picker. The
 * static getters are how the listener reaches the preview and the host.
 */
package editor.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import zalledex.diwali.photo.videomaker.activity.bdayTextActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import uz.shift.colorpicker.LineColorPicker;
import zalledex.diwali.photo.videomaker.R;

public class TextColorFragment extends Fragment {
    public CircleImageView previewImage;
    public LineColorPicker colorPicker;
    public bdayTextActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_color, container, false);
        // Throws ClassCastException unless p() returns a bdayTextActivity.
        // Only the text editor has texts to colour.
        this.activity = requireActivity() instanceof bdayTextActivity ? (bdayTextActivity) requireActivity() : null;
        this.previewImage = view.findViewById(R.id.text_color_preview);
        this.colorPicker = view.findViewById(R.id.text_color_picker);
        // 23 swatches. Eight-digit strings are read as alpha followed by RGB, and the six-digit
        // black at the end parses as fully opaque.
        this.colorPicker.setColors(new int[]{Color.parseColor("#DBFF0000"), Color.parseColor("#DBD22929"), Color.parseColor("#DBC64747"), Color.parseColor("#E0CCBABA"), Color.parseColor("#DBFFFFFF"), Color.parseColor("#DB464444"), Color.parseColor("#DB050505"), Color.parseColor("#DB813C26"), Color.parseColor("#DBFF3300"), Color.parseColor("#DB9B732E"), Color.parseColor("#DBFAC800"), Color.parseColor("#DB618429"), Color.parseColor("#DB41FF07"), Color.parseColor("#DB297149"), Color.parseColor("#DB00FFC4"), Color.parseColor("#DB06A6EA"), Color.parseColor("#DB025BFF"), Color.parseColor("#DB0008F7"), Color.parseColor("#DB4D2499"), Color.parseColor("#DBE100FF"), Color.parseColor("#DBD71A6C"), Color.parseColor("#FFFF023D"), Color.parseColor("#000000")});
        // Starts on the last swatch. The host's text colour is not set here, only when the user
        // later picks a colour.
        this.colorPicker.setSelectedColor(Color.parseColor("#000000"));
        // Tints the preview with the same black so it matches the initial selection before any
        // pick.
        this.previewImage.setColorFilter(Color.parseColor("#000000"));
        // Attached after the initial selection is set, so setting that selection has no listener
        // to reach.
        this.colorPicker.setOnColorChangedListener(new ColorSelectListener(this));
        return view;
    }

    public static CircleImageView getPreviewImage(TextColorFragment argument) {
        return argument.previewImage;
    }

    public static bdayTextActivity getActivity(TextColorFragment argument) {
        return argument.activity;
    }
}
