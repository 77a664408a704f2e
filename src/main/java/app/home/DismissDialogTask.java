/*
 * A Runnable that closes the fragment's development dialog each time it runs.
 */
package app.home;

class DismissDialogTask implements Runnable {
    final HomeFragment fragment;

    DismissDialogTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.getDevelopmentDialog().dismiss();
    }
}
