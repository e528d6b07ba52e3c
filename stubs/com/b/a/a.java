package com.b.a;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Stand-in for the ad-block detector library.
 */
public class a {
	/** Whether an installed package's name contains "adblock". */
	public static boolean a(Context context) {
		for (PackageInfo info : context.getPackageManager().getInstalledPackages(0))
			if (info.packageName.contains("adblock")) return true;
		return false;
	}

	/** Whether the hosts file (null: /system/etc/hosts) sends a host with "ad" in its name to a loopback address. */
	public static boolean a(Context context, String hostsFile) throws IOException {
		try (BufferedReader reader = new BufferedReader(new FileReader(hostsFile == null ? "/system/etc/hosts" : hostsFile))) {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				String[] fields = line.trim().split("\\s+");
				if (!fields[0].startsWith("127.") && !fields[0].equals("::1")) continue;
				for (int i = 1; i < fields.length; i++)
					if (fields[i].contains("ad")) return true;
			}
		}
		return false;
	}
}
