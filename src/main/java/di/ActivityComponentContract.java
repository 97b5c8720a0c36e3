package di;

public interface ActivityComponentContract extends dagger.hilt.android.components.ActivityComponent {
}
