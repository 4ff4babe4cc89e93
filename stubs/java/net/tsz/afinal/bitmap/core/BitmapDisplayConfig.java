// Small working replacement for afinal (no registry serves it): only the members the app calls.
package net.tsz.afinal.bitmap.core;

public class BitmapDisplayConfig {
}
