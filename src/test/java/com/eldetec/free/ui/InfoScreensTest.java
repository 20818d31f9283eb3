/*
 * Opens the FAQ and about screens directly and checks what they show. For the FAQ, each of the
 * five rows is tapped in turn: only its answer must open, fully expanded with its arrow turned,
 * and a second tap closes it again.
 */
package com.eldetec.free.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.eldetec.free.AppTest;
import com.eldetec.free.view.ExpandableLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.binding.ActivityFaqBinding;

/** J15 FAQ and J16 about. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest extends AppTest {

    @Test
    public void faqRowsExpandAndCollapseTheirOwnAnswer() {
        FAQActivity faq = launch(new Intent(context(), FAQActivity.class));
        ActivityFaqBinding b = faq.binding;
        // The three arrays are indexed together, so index i is one row with its own answer and
        // icon.
        View[] rows = {b.expandRow1, b.expandRow2, b.expandRow3, b.expandRow4, b.expandRow5};
        ExpandableLayout[] answers = {b.expandableView1, b.expandableView2, b.expandableView3,
                b.expandableView4, b.expandableView5};
        ImageView[] icons = {b.expandIcon1, b.expandIcon2, b.expandIcon3, b.expandIcon4, b.expandIcon5};
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            // Half a second lets the expand animation finish before the expansion and rotation are
            // read.
            idle(500);
            for (int j = 0; j < rows.length; j++) {
                // Each row opens alone: answer j is expanded only when j is the row just tapped.
                assertEquals("row " + (i + 1) + " answer " + (j + 1), i == j, answers[j].isExpanded());
                assertEquals(i == j ? View.VISIBLE : View.GONE, answers[j].getVisibility());
            }
            assertEquals(1f, answers[i].getExpansion(), 0f);
            assertEquals(180f, icons[i].getRotation(), 0f);
            rows[i].performClick();
            idle(500);
            assertFalse(answers[i].isExpanded());
            assertEquals(View.GONE, answers[i].getVisibility());
            assertEquals(0f, icons[i].getRotation(), 0f);
        }
    }

    @Test
    public void aboutShowsVersionAndContactEmail() {
        AboutActivity about = launch(new Intent(context(), AboutActivity.class));
        // visibleTexts collects the shown strings, so the check needs the exact labels with their
        // values.
        assertTrue(visibleTexts(about.getWindow().getDecorView())
                .containsAll(java.util.Arrays.asList("Current version: 1.1.4", "Contact us: support@eldetec.example")));
    }
}
