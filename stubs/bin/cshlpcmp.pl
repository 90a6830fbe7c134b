#!/usr/bin/perl
# Stand-in for the SDK's context-sensitive help compiler back end (cshlpcmp.pl, a host tool that
# is not rebuilt). The CS Help Compiler runs it, through perl -S, with one argument: the project
# file it has just saved (root <cshelp_project>, written by CProjectFile). It reads the project's
# topic files (RTF: the text of its paragraphs; XML: <title> and <p>), checks its customisation
# file (its <title>, if any, names the help) and its graphics, printing one "Converting ..." line
# per stage, and writes
#   <outputdir><outputfile>           the help file: the project UID as a 32-bit little-endian
#                                     word, then the document below
#   <workingdir><base>.cshlp.xml      the topics as an XML document, for viewing
#   <headersdir or outputdir><base>.hlh  the context names of the topics, as C #defines
# where <base> is the output file's name without its extension. On a bad input it prints the
# reason on stderr and exits 1.
use strict;
use warnings;

sub fail { print STDERR "Error: $_[0]\n"; exit 1; }

sub unescape {
	my ($s) = @_;
	$s =~ s/&lt;/</g; $s =~ s/&gt;/>/g; $s =~ s/&quot;/"/g; $s =~ s/&apos;/'/g; $s =~ s/&amp;/&/g;
	return $s;
}

sub escape {
	my ($s) = @_;
	$s =~ s/&/&amp;/g; $s =~ s/</&lt;/g; $s =~ s/>/&gt;/g;
	return $s;
}

sub slurp {
	my ($file) = @_;
	open my $fh, '<', $file or fail("cannot read $file");
	local $/;
	my $text = <$fh>;
	close $fh;
	return $text;
}

# the text of one element of the project, or "" when absent
sub field {
	my ($xml, $name) = @_;
	return $xml =~ m{<$name>(.*?)</$name>}s ? unescape($1) =~ s/^\s+|\s+$//gr : '';
}

# the full names of the <file>s of a list element
sub files {
	my ($xml, $name) = @_;
	return () unless $xml =~ m{<$name(?:\s+dir="([^"]*)")?\s*(?:/>|>(.*?)</$name>)}s;
	my ($dir, $body) = (unescape($1 // ''), $2 // '');
	return map { $dir . unescape($_) =~ s/^\s+|\s+$//gr } $body =~ m{<file>(.*?)</file>}gs;
}

# paragraphs of an RTF file: destinations and tables dropped, control words removed
sub rtf_paragraphs {
	my ($rtf) = @_;
	1 while $rtf =~ s/\{\\(?:\*|fonttbl|colortbl|stylesheet|info)[^{}]*(?:\{[^{}]*\}[^{}]*)*\}//g;
	$rtf =~ s/\\par[d]?\b ?/($& =~ m{^\\pard} ? '' : "\n")/ge;
	$rtf =~ s/\\'([0-9a-fA-F]{2})/chr(hex $1)/ge;
	$rtf =~ s/\\([{}\\])/$1 eq '\\' ? "\x01" : $1/ge;
	$rtf =~ s/\\[a-zA-Z]+-?\d* ?//g;
	$rtf =~ s/[{}\r]//g;
	$rtf =~ s/\x01/\\/g;
	return grep { /\S/ } map { s/^\s+|\s+$//gr } split /\n/, $rtf;
}

sub xml_paragraphs {
	my ($xml) = @_;
	my @p;
	while ($xml =~ m{<(title|p)>(.*?)</\1>}gs) {
		push @p, unescape($2 =~ s/<[^>]*>//gr =~ s/\s+/ /gr =~ s/^ | $//gr);
	}
	return @p;
}

my $project = shift @ARGV;
fail("usage: cshlpcmp.pl <project file>") unless defined $project;
my $xml = slurp($project);
fail("$project is not a help project") unless $xml =~ /<cshelp_project\b/;
my $uid = field($xml, 'uid');
fail("the project has no UID") if $uid eq '';
my $uidvalue = $uid =~ /^0x([0-9a-f]+)$/i ? hex $1 : $uid =~ /^\d+$/ ? $uid : fail("bad UID $uid");
my ($outdir, $outfile, $workdir, $headdir, $custom) = map { field($xml, $_) } qw(outputdir outputfile workingdir headersdir customisation);
s{(?<=[^/\\])$}{/} for $outdir, $workdir, $headdir;	# a folder chosen by browsing has no end separator
fail("the project has no output file") if $outfile eq '';
my @topics = files($xml, 'rtffiles');
my @graphics = files($xml, 'graphics');
fail("the project has no topic files") unless @topics;
(my $base = $outfile) =~ s/\.[^.\/\\]*$//;

print "Converting topic files\n";
my @doc;
for my $topic (@topics) {
	fail("topic file $topic not found") unless -f $topic;
	my @p = $topic =~ /\.xml$/i ? xml_paragraphs(slurp($topic)) : rtf_paragraphs(slurp($topic));
	fail("topic file $topic holds no text") unless @p;
	(my $context = uc((split m{[/\\]}, $topic)[-1])) =~ s/\.[^.]*$//;
	$context =~ s/\W/_/g;
	push @doc, { context => $context, title => shift @p, text => [@p] };
}
print "Converting customisation file\n";
my $title = $base;
if ($custom ne '') {
	fail("customisation file $custom not found") unless -f $custom;
	my $c = slurp($custom);
	fail("customisation file $custom is not XML") unless $c =~ /<\w/;
	$title = unescape($1) if $c =~ m{<title>(.*?)</title>}s;
}
print "Converting topic titles\n";
print "Converting context identifiers\n";
print "Converting index\n";
print "Converting graphics\n";
for my $graphic (@graphics) {
	fail("graphics file $graphic not found") unless -f $graphic;
	open my $fh, '<:raw', $graphic or fail("cannot read $graphic");
	read $fh, my $head, 4;
	close $fh;
	fail("graphics file $graphic is not an MBM file") unless length $head == 4 && unpack('V', $head) == 0x10000037;
}
print "Converting to help file\n";

my $out = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n<cshelp uid=\"$uid\" title=\"" . escape($title) . "\">\n";
for my $t (@doc) {
	$out .= "  <topic context=\"$t->{context}\">\n    <title>" . escape($t->{title}) . "</title>\n";
	$out .= "    <p>" . escape($_) . "</p>\n" for @{ $t->{text} };
	$out .= "  </topic>\n";
}
$out .= "  <graphic>" . escape($_) . "</graphic>\n" for @graphics;
$out .= "</cshelp>\n";

for my $dir ($outdir, $workdir, $headdir) {
	next if $dir eq '' || -d $dir;
	mkdir $dir or fail("cannot create folder $dir");
}
open my $hlp, '>:raw', "$outdir$outfile" or fail("cannot write $outdir$outfile");
print $hlp pack('V', $uidvalue), $out;
close $hlp;
open my $view, '>', "$workdir$base.cshlp.xml" or fail("cannot write $workdir$base.cshlp.xml");
print $view $out;
close $view;
my $header = ($headdir ne '' ? $headdir : $outdir) . "$base.hlh";
open my $hlh, '>', $header or fail("cannot write $header");
print $hlh "// $base.hlh: context names of $outfile\n#define " . uc($base =~ s/\W/_/gr) . "_UID $uid\n";
print $hlh "#define $_->{context} \"" . ($_->{title} =~ s/"/\\"/gr) . "\"\n" for @doc;
close $hlh;
print "Help file $outdir$outfile written\n";
exit 0;
