// <mead:applicationname/>.h
// Application, document, application UI and view of <mead:applicationname/>

#ifndef __<mead:constantname/>_H__
#define __<mead:constantname/>_H__

#include <eikapp.h>
#include <eikdoc.h>
#include <eikappui.h>
#include <coecntrl.h>

const TUid KUid<mead:variablename/> = { <mead:guiuid/> };

class C<mead:classname/>Engine;

class C<mead:classname/>Application : public CEikApplication
	{
private:
	CApaDocument* CreateDocumentL();
	TUid AppDllUid() const;
	};

class C<mead:classname/>Document : public CEikDocument
	{
public:
	C<mead:classname/>Document(CEikApplication& aApp);
private:
	CEikAppUi* CreateAppUiL();
	};

class C<mead:classname/>View : public CCoeControl
	{
public:
	void ConstructL(const TRect& aRect);
private:
	void Draw(const TRect& aRect) const;
	};

class C<mead:classname/>AppUi : public CEikAppUi
	{
public:
	void ConstructL();
	~C<mead:classname/>AppUi();
private:
	void HandleCommandL(TInt aCommand);
	C<mead:classname/>View* i<mead:variablename/>View;
	C<mead:classname/>Engine* i<mead:variablename/>Engine;
	};

#endif // __<mead:constantname/>_H__
