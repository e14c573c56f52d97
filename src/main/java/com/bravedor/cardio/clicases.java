package com.bravedor.cardio;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * The Clinical Cases section; its action bar shows the label that the manifest gives it.
 */
public class clicases extends SherlockActivity
{
}
