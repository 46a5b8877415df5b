/*
 * Runnable that finishes the given activity when run, so closing it can be handed off as a task.
 */
package com.zenlelor.library;

final class FinishActivityRunnable implements Runnable
{
    final EquaizerActivity activity;

    FinishActivityRunnable(EquaizerActivity equaizerActivity)
    {
        activity = equaizerActivity;
        
    }

    @Override
    public final void run()
    {
        activity.finish();
    }
}
