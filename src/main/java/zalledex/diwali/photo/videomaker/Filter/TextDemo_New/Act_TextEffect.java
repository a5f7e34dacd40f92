package zalledex.diwali.photo.videomaker.Filter.TextDemo_New;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import zalledex.diwali.photo.videomaker.R;

/**
 * The user types a text; Done returns a picture of it, cut to the text, in textBitmap with OK.
 */
public class Act_TextEffect extends AppCompatActivity implements View.OnClickListener {
    /** The picture of the last text, read by the photo editor. */
    public static Bitmap textBitmap;
    public EditText textInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_effect);
        textInput = findViewById(R.id.text_effect_input);
        findViewById(R.id.text_effect_done).setOnClickListener(this);
        findViewById(R.id.text_effect_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String text = textInput.getText().toString().trim();
        if (view.getId() == R.id.text_effect_done && !text.isEmpty()) {
            textBitmap = drawText(text);
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * The text in the sticker colour with a dark shadow, on a transparent picture of its size.
     */
    public Bitmap drawText(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(getResources().getDisplayMetrics().density * 48);
        paint.setColor(ContextCompat.getColor(this, R.color.motdDarker));
        paint.setShadowLayer(4, 2, 2, 0xFF000000);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int pad = 6;
        Bitmap bitmap = Bitmap.createBitmap(bounds.width() + 2 * pad, bounds.height() + 2 * pad, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(text, pad - bounds.left, pad - bounds.top, paint);
        return bitmap;
    }
}
