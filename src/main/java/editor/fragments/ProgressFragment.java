/*
 * Inflates the opacity slider and hands its change events to a ProgressSeekListener built with
 * this fragment. The static accessors expose the bar, label and stored value to code holding the
 * fragment, and applyValue passes a chosen opacity on to the host.
 */
package editor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import zalledex.diwali.photo.videomaker.R;
import zalledex.diwali.photo.videomaker.activity.bdayTextActivity;

/**
 * The opacity slider of the text tools: 1 to 10 tenths, shown in percent, applied to the selected
 * text.
 */
public class ProgressFragment extends Fragment {
    public SeekBar seekBar;
    public TextView valueText;
    /**
     * Starts at 1, fully opaque, until a value is set.
     */
    public float value = 1f;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_progress, container, false);
        seekBar = view.findViewById(R.id.progress_seek);
        valueText = view.findViewById(R.id.progress_value);
        // The listener gets this fragment so it can reach the bar, label and stored value.
        seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
        return view;
    }

    /**
     * Sets the selected text's opacity; only the text editor has texts to set.
     */
    public void applyValue(float value) {
        // Under any other host the call does nothing.
        if (getActivity() instanceof bdayTextActivity) {
            ((bdayTextActivity) getActivity()).setSelectedTextAlpha(value);
        }
    }

    /**
     * Stores the value and returns it, so a caller can set and use it in one expression.
     */
    public static float setValue(ProgressFragment fragment, float value) {
        fragment.value = value;
        return value;
    }

    public static float getValue(ProgressFragment fragment) {
        return fragment.value;
    }

    public static ProgressFragment getTarget(ProgressFragment fragment) {
        return fragment;
    }

    public static TextView getValueText(ProgressFragment fragment) {
        return fragment.valueText;
    }

    public static SeekBar getSeekBar(ProgressFragment fragment) {
        return fragment.seekBar;
    }
}
