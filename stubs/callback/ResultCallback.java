// Stand-in for the AndroidX activity-result callback (obfuscated lambda class with a case id).
package callback;

public final class ResultCallback {
    public final int id;

    public ResultCallback(int id) {
        this.id = id;
    }
}
