// Stand-in for a media-player type (obfuscated q0.o_2) named only in a listener signature.
package q0;

public final class o_2 {}
