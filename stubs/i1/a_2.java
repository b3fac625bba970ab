// Stand-in for a media-player type (obfuscated i1.a_2) named only in a listener signature.
package i1;

public final class a_2 {}
