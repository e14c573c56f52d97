/*
 * Starts the activity that the package's launch intent names, checks that it is mainact, then
 * checks its four row labels in order and the activity each tap starts.
 */
package com.bravedor.cardio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class mainacttest
{
	@Test
	public void homeListsTheSectionsAndOpensTheOneTapped() throws Exception
	{
		// Starts the activity that the manifest names as the launcher.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.bravedor.cardio");
		// Resolved from the intent by reflection, so the test follows the manifest instead of
		// assuming which class is the launcher.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		assertEquals(mainact.class, launcher);
		Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
		ListView list = ((mainact) home).getListView();
		String[] labels = {"Clinical Sounds", "Clinical Method", "Clinical Cases", "About"};
		Class<?>[] opened = {clisounds.class, climeth.class, clicases.class, cliabout.class};
		assertEquals(labels.length, list.getCount());
		for(int i = 0; i < labels.length; i++)
		{
			assertEquals(labels[i], list.getItemAtPosition(i));
			// Each tap starts exactly the activity checked next, because getNextStartedActivity
			// removes the intent it returns.
			list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
			assertEquals(opened[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
