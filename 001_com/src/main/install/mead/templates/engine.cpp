// <mead:applicationname/>eng.cpp
// Engine of <mead:applicationname/>

#include "<mead:applicationname/>eng.h"

_LIT(KMessage, "Hello from <mead:applicationname/>");

GLDEF_C TInt E32Dll(TDllReason)
	{
	return KErrNone;
	}

EXPORT_C C<mead:classname/>Engine* C<mead:classname/>Engine::NewL()
	{
	return new (ELeave) C<mead:classname/>Engine;
	}

EXPORT_C const TDesC& C<mead:classname/>Engine::Message() const
	{
	return KMessage;
	}
