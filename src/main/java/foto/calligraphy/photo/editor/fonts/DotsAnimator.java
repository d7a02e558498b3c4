/*
 * One animation step of the dots progress bar. It moves the highlighted dot back and forth,
 * redraws, and reposts itself every 300 ms.
 */
package foto.calligraphy.photo.editor.fonts;

class DotsAnimator
        implements Runnable {
    DotsAnimator(StarCalliDotsProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    final StarCalliDotsProgressBar progressBar;

    @Override
    public void run() {
        // Example with dotCount 3: the dot runs 0, 1, 2; the next step gives 3, which bounces to 1
        // with step -1; from 0 the next step gives -1, which bounces to 1 with step 1.
        this.progressBar.currentDot += this.progressBar.step;
        if (this.progressBar.currentDot < 0) {
            this.progressBar.currentDot = 1;
            this.progressBar.step = 1;
        } else if (this.progressBar.currentDot > this.progressBar.dotCount - 1) {
            // With fewer than two dots there is no room to bounce, so the dot stays at 0.
            if (this.progressBar.dotCount - 2 >= 0) {
                this.progressBar.currentDot = (this.progressBar.dotCount - 2);
                this.progressBar.step = -1;
            } else {
                this.progressBar.currentDot = 0;
                this.progressBar.step = 1;
            }
        }

        this.progressBar.invalidate();

        // Reposting the runnable stored on the progress bar keeps the loop going until something
        // removes it from the handler.
        this.progressBar.handler.postDelayed(this.progressBar.animator, 300L);
    }
}
