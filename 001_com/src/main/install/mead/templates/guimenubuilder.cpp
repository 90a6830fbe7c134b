// <mead:applicationname/>.cpp
// Application, document, application UI and view of <mead:applicationname/>

#include <eikenv.h>
#include <eikon.hrh>
#include <<mead:applicationname/>.rsg>
#include "<mead:applicationname/>.h"
#include "<mead:applicationname/>.hrh"
#include "<mead:applicationname/>eng.h"

CApaDocument* C<mead:classname/>Application::CreateDocumentL()
	{
	return new (ELeave) C<mead:classname/>Document(*this);
	}

TUid C<mead:classname/>Application::AppDllUid() const
	{
	return KUid<mead:variablename/>;
	}

C<mead:classname/>Document::C<mead:classname/>Document(CEikApplication& aApp)
	: CEikDocument(aApp)
	{
	}

CEikAppUi* C<mead:classname/>Document::CreateAppUiL()
	{
	return new (ELeave) C<mead:classname/>AppUi;
	}

void C<mead:classname/>View::ConstructL(const TRect& aRect)
	{
	CreateWindowL();
	SetRect(aRect);
	ActivateL();
	}

void C<mead:classname/>View::Draw(const TRect& /*aRect*/) const
	{
	CWindowGc& gc = SystemGc();
	gc.Clear(Rect());
	}

void C<mead:classname/>AppUi::ConstructL()
	{
	BaseConstructL();
	i<mead:variablename/>Engine = C<mead:classname/>Engine::NewL();
	i<mead:variablename/>View = new (ELeave) C<mead:classname/>View;
	i<mead:variablename/>View->ConstructL(ClientRect());
	}

C<mead:classname/>AppUi::~C<mead:classname/>AppUi()
	{
	delete i<mead:variablename/>View;
	delete i<mead:variablename/>Engine;
	}

void C<mead:classname/>AppUi::HandleCommandL(TInt aCommand)
	{
	switch (aCommand)
		{
// The command cases Menu Builder writes
#include "menubuilder.h"
		}
	}

EXPORT_C CApaApplication* NewApplication()
	{
	return new C<mead:classname/>Application;
	}

GLDEF_C TInt E32Dll(TDllReason)
	{
	return KErrNone;
	}
