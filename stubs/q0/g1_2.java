// Stand-in for the media player's Player interface (obfuscated q0.g1_2): the listener b_2 with the
// callbacks Mss overrides, and the small types it names.
package q0;

import java.util.List;

public interface g1_2 {
    final class a_2 {}

    final class c_2 {}

    interface b_2 {
        /** Playback state changed (1 idle, 2 buffering, 3 ready). */
        void c0(int playbackState);
        void E(int value);
        void G(p_2 value);
        void H();
        void K(p0_2 value);
        void L(int reason, c_2 first, c_2 second);
        void N(o0_2 item, int reason);
        void O(boolean flag);
        void R(List items);
        void S(t1_2 value);
        void T(a_2 value);
        void U(int value, boolean flag);
        void X(int value, boolean flag);
        void Z(float value);
        void c(q2.o_2 value);
        void d0(f1_2 value);
        void e();
        void g0(p_2 value);
        void i();
        void j();
        void j0(int first, int second);
        void k(boolean flag);
        void k0(o_2 value);
        void l0(int value, boolean flag);
        void m0(boolean flag);
        void n(i1.a_2 value);
        void o();
        void u(c2.d_2 value);
        void v(int value);
    }
}
