package foto.calligraphy.photo.editor.fonts;

class ProgressCallback implements com.b.a.g {
    final StarCalliTextActivity activity;

    ProgressCallback(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int progress) {
    }
}
