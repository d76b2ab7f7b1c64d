/*
 * Robolectric tests for two small views. AccessoryView builds 29 button children, and each reports
 * its symbol to a listener. OutputView shows its text in the text_output child.
 */
package com.torlania.java.components.common.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void accessoryKeyHandsItsSymbolToTheListener() {
        AccessoryView view = new AccessoryView(activity, null);
        assertEquals(29, view.getChildCount());
        Button brace = (Button) view.getChildAt(1);
        assertEquals("{", brace.getText().toString());
        // A click before any listener is set must not fail, and it does not reach the list created
        // below.
        brace.performClick();

        List<String> symbols = new ArrayList<>();
        view.setAccessoryListener(symbols::add);
        brace.performClick();
        // The first child reports "TAB" rather than a printed symbol. Symbols arrive in click
        // order.
        view.getChildAt(0).performClick();
        assertEquals(List.of("{", "TAB"), symbols);
    }

    @Test
    public void outputViewShowsTheText() {
        OutputView view = new OutputView(activity);
        view.setOutputText("Hello, World!");
        assertEquals("Hello, World!", ((TextView) view.findViewById(R.id.text_output)).getText().toString());
    }
}
