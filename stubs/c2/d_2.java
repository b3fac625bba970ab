// Stand-in for a media-player type (obfuscated c2.d_2) named only in a listener signature.
package c2;

public final class d_2 {}
