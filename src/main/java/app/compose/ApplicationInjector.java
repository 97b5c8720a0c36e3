package app.compose;

/** The application's injector: the singleton component provides what VelroViaApplication injects. */
public interface ApplicationInjector {
}
