// Stand-in for a media-player type (obfuscated q0.t1_2) named only in a listener signature.
package q0;

public final class t1_2 {}
