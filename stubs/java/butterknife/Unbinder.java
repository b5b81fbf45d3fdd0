// Stand-in for butterknife.Unbinder (ButterKnife library).
package butterknife;

/**
 * Clears the views a generated *_ViewBinding set on its target.
 */
public interface Unbinder {

    void unbind();

    Unbinder EMPTY = new Unbinder() {
        @Override
        public void unbind() {
        }
    };
}
