package com.bravedor.cardio;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * The Clinical Method section; its action bar shows the label that the manifest gives it.
 */
public class climeth extends SherlockActivity
{
}
