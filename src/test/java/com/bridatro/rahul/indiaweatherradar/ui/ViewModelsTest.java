/*
 * Builds each of the six view models fresh and checks that the LiveData from getText already holds
 * that screen's expected text.
 */
package com.bridatro.rahul.indiaweatherradar.ui;

import static org.junit.Assert.assertEquals;

import com.bridatro.rahul.indiaweatherradar.ui.gallery.GalleryViewModel;
import com.bridatro.rahul.indiaweatherradar.ui.home.HomeViewModel;
import com.bridatro.rahul.indiaweatherradar.ui.send.SendViewModel;
import com.bridatro.rahul.indiaweatherradar.ui.share.ShareViewModel;
import com.bridatro.rahul.indiaweatherradar.ui.slideshow.SlideshowViewModel;
import com.bridatro.rahul.indiaweatherradar.ui.tools.ToolsViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric runs the test on the JVM with Android classes available, so the view models can be
 * built without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewModelsTest {

    @Test
    public void eachViewModelGivesItsTextAsLiveData() {
        // getValue reads the current value directly, so each check passes only if construction has
        // already set the text, with no observer attached.
        assertEquals("This is gallery fragment", new GalleryViewModel().getText().getValue());
        assertEquals("This is home fragment", new HomeViewModel().getText().getValue());
        assertEquals("This is send fragment", new SendViewModel().getText().getValue());
        assertEquals("This is share fragment", new ShareViewModel().getText().getValue());
        assertEquals("This is slideshow fragment", new SlideshowViewModel().getText().getValue());
        assertEquals("This is tools fragment", new ToolsViewModel().getText().getValue());
    }
}
