// Stand-in for a media-player type (obfuscated q2.o_2) named only in a listener signature.
package q2;

public final class o_2 {}
