package zalledex.diwali.photo.videomaker.bdayViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The arrow icon on a sliding panel's handle.
 */
public class ExpandIconView extends AppCompatImageView {
    public ExpandIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
