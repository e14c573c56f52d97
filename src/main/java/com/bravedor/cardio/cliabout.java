package com.bravedor.cardio;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * The About section; its action bar shows the label that the manifest gives it.
 */
public class cliabout extends SherlockActivity
{
}
