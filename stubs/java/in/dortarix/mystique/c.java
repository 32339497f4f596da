// Stand-in for the mVisa container SDK's logger interface (in.dortarix.mystique.c): a for information, c for errors.
package in.dortarix.mystique;

public interface c {
    void a(String tag, String message);

    void c(String tag, String message);
}
