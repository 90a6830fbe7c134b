// <mead:applicationname/>eng.h
// Engine of <mead:applicationname/>

#ifndef __<mead:constantname/>ENG_H__
#define __<mead:constantname/>ENG_H__

#include <e32base.h>

class C<mead:classname/>Engine : public CBase
	{
public:
	IMPORT_C static C<mead:classname/>Engine* NewL();
	IMPORT_C const TDesC& Message() const;
	};

#endif // __<mead:constantname/>ENG_H__
