/*
 * Keeps only names ending in lower-case ".jpg"; the check is case-sensitive, so "photo.JPG" is
 * skipped.
 */
package com.fentaria.sunsetphotoframes;

import java.io.File;
import java.io.FilenameFilter;

final class JpgFilenameFilter implements FilenameFilter {
	final ShareActivity activity;
	JpgFilenameFilter(ShareActivity activity) {
		this.activity=activity;
	}
	@Override
	public final boolean accept(File dir, String name) {
							return (name.endsWith(".jpg"));
						}
}
