/*
 * Keeps an ordered set of SyncProcess values and converts it to and from a colon-separated string
 * such as FETCH:PUSH_RECIPE. add drops nulls and duplicates, so the order is the order of first
 * insertion. fromString skips empty segments, so "FETCH::PUSH_RECIPE" parses to two values.
 */
package com.fenbevex.android.foodnetwork.sync;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SyncProcessBundler
{
		private final static String TAG = SyncProcessBundler.class.getSimpleName();
		
		private final List<SyncProcess> mSyncProcesses = new ArrayList<SyncProcess>();
		
		public SyncProcessBundler()
		{
		}

		public SyncProcessBundler(SyncProcess[] syncProcesses)
		{
			for (int i = 0; i < syncProcesses.length; i++)
			{
				add(syncProcesses[i]);
			}
		}
		
		public int getCount()
		{
			return mSyncProcesses.size();
		}
		
		public boolean contains(SyncProcess process)
		{
			return mSyncProcesses.contains(process);
		}
		
		/**
		 * Returns this so calls can be chained; adding a value a second time leaves the count
		 * unchanged.
		 */
		public SyncProcessBundler add(SyncProcess process)
		{
			if (process != null)
			{
				if (!mSyncProcesses.contains(process))
				{
					mSyncProcesses.add(process);
				}
			}
			
			return this;
		}
		
		@Override
		public String toString()
		{
			return TextUtils.join(":", mSyncProcesses);
		}
		
		public static SyncProcessBundler fromString(String s)
		{
			SyncProcessBundler syncProcesses = new SyncProcessBundler();
			if (!TextUtils.isEmpty(s))
			{
				String[] processes = TextUtils.split(s, ":");
				for (int i = 0; i < processes.length; i++)
				{
					if (!TextUtils.isEmpty(processes[i]))
					{
						// valueOf throws IllegalArgumentException for any segment that is not an
						// exact constant name, including a lower-case one.
						syncProcesses.add(SyncProcess.valueOf(processes[i]));
					}
				}
			}
			
			return syncProcesses;
		}
}
