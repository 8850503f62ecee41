/*
 * Holds one EstabelecimentoVO record as a mutable set of twenty-four nullable fields, each read
 * and written through a plain getter and setter pair that runs no checks. equals and hashCode
 * cover every one of those fields, so two instances with the same contents act as the same key in
 * a map or set. Because any setter changes the hash, an instance should not be modified while it
 * sits in a hashed collection. equals asks the other object's canEqual before it compares fields,
 * which lets a subclass refuse equality with a base instance. toString prints every field in
 * declaration order, which helps when logging.
 */
package br.com.seltebex.esocial.business.estabelecimento;

import java.util.UUID;

/**
 * No constructor is declared, so instances come from the implicit no-argument constructor with
 * every field null. Callers then fill the object field by field through the setters, and any field
 * they skip stays null.
 */
public class EstabelecimentoVO {
    /**
     * id takes part in equals and hashCode like every other field. Two objects with the same id
     * but any other differing field are therefore not equal and usually hash differently.
     */
    private UUID id;
    /**
     * codigo is the first field checked in equals and the first folded into hashCode. Objects that
     * differ in codigo are told apart after a single comparison.
     */
    private Integer codigo;
    /**
     * tipoInscricao and numeroInscricao are held as Strings and compared exactly. Any difference
     * in the stored text, such as an added separator or space, makes two otherwise identical
     * objects unequal.
     */
    private String tipoInscricao;
    private String numeroInscricao;
    private String nome;
    /**
     * The validity fields are boxed Integers, so an unset value stays null rather than becoming 0.
     * equals treats null as its own value, which matches only another null.
     */
    private Integer inicioValidade;
    private Integer fimValidade;
    private String cnaePrepoderante;
    /**
     * aliquotaRat is an Integer while fap is a String, so the two are compared in different ways.
     * aliquotaRat is compared by numeric value, and fap character by character, including case.
     */
    private Integer aliquotaRat;
    private String fap;
    /**
     * The rat group and the fap group each carry a tipoProcesso, a numeroProcesso and a suspensao
     * String. Nothing links the three, so a numeroProcesso set without its tipoProcesso is
     * accepted and stored.
     */
    private String ratTipoProcesso;
    private String ratNumeroProcesso;
    private String ratSuspensao;
    private String fapTipoProcesso;
    private String fapNumeroProcesso;
    private String fapSuspensao;
    private String tipoCaepf;
    private String substituicaoPatronalObra;
    /**
     * contratoAprendiz and contratoPcd each pair with a numeroProcesso field. No rule ties a
     * contract value to its process number, so either may be set without the other.
     */
    private String contratoAprendiz;
    private String numeroProcessoAprendiz;
    private String contratoPcd;
    private String numeroProcessoPcd;
    /**
     * The alteracao pair is kept apart from inicioValidade and fimValidade, and all four fields
     * are compared independently. Setting one pair never copies into or clears the other.
     */
    private Integer alteracaoInicioValidade;
    private Integer alteracaoFimValidade;
    /**
     * Each getter returns the stored reference itself. equals, hashCode and toString read the
     * fields only through these getters, so a subclass that overrides a getter changes what all
     * three methods see.
     */
    public UUID getId()
    {
        return this.id;
    }
    public Integer getCodigo()
    {
        return this.codigo;
    }
    public String getTipoInscricao()
    {
        return this.tipoInscricao;
    }
    public String getNumeroInscricao()
    {
        return this.numeroInscricao;
    }
    public String getNome()
    {
        return this.nome;
    }
    public Integer getInicioValidade()
    {
        return this.inicioValidade;
    }
    public Integer getFimValidade()
    {
        return this.fimValidade;
    }
    public String getCnaePrepoderante()
    {
        return this.cnaePrepoderante;
    }
    public Integer getAliquotaRat()
    {
        return this.aliquotaRat;
    }
    public String getFap()
    {
        return this.fap;
    }
    public String getRatTipoProcesso()
    {
        return this.ratTipoProcesso;
    }
    public String getRatNumeroProcesso()
    {
        return this.ratNumeroProcesso;
    }
    public String getRatSuspensao()
    {
        return this.ratSuspensao;
    }
    public String getFapTipoProcesso()
    {
        return this.fapTipoProcesso;
    }
    public String getFapNumeroProcesso()
    {
        return this.fapNumeroProcesso;
    }
    public String getFapSuspensao()
    {
        return this.fapSuspensao;
    }
    public String getTipoCaepf()
    {
        return this.tipoCaepf;
    }
    public String getSubstituicaoPatronalObra()
    {
        return this.substituicaoPatronalObra;
    }
    public String getContratoAprendiz()
    {
        return this.contratoAprendiz;
    }
    public String getNumeroProcessoAprendiz()
    {
        return this.numeroProcessoAprendiz;
    }
    public String getContratoPcd()
    {
        return this.contratoPcd;
    }
    public String getNumeroProcessoPcd()
    {
        return this.numeroProcessoPcd;
    }
    public Integer getAlteracaoInicioValidade()
    {
        return this.alteracaoInicioValidade;
    }
    public Integer getAlteracaoFimValidade()
    {
        return this.alteracaoFimValidade;
    }
    /**
     * Each setter stores its argument as given, with no null check, trimming or format validation.
     * Any String, Integer or UUID, including null, is accepted.
     */
    public void setId(final UUID id)
    {
        this.id = id;
    }
    public void setCodigo(final Integer codigo)
    {
        this.codigo = codigo;
    }
    public void setTipoInscricao(final String tipoInscricao)
    {
        this.tipoInscricao = tipoInscricao;
    }
    public void setNumeroInscricao(final String numeroInscricao)
    {
        this.numeroInscricao = numeroInscricao;
    }
    public void setNome(final String nome)
    {
        this.nome = nome;
    }
    /**
     * No check compares inicioValidade with fimValidade. An end before a start, or an end with no
     * start, is stored without complaint.
     */
    public void setInicioValidade(final Integer inicioValidade)
    {
        this.inicioValidade = inicioValidade;
    }
    public void setFimValidade(final Integer fimValidade)
    {
        this.fimValidade = fimValidade;
    }
    public void setCnaePrepoderante(final String cnaePrepoderante)
    {
        this.cnaePrepoderante = cnaePrepoderante;
    }
    public void setAliquotaRat(final Integer aliquotaRat)
    {
        this.aliquotaRat = aliquotaRat;
    }
    public void setFap(final String fap)
    {
        this.fap = fap;
    }
    public void setRatTipoProcesso(final String ratTipoProcesso)
    {
        this.ratTipoProcesso = ratTipoProcesso;
    }
    public void setRatNumeroProcesso(final String ratNumeroProcesso)
    {
        this.ratNumeroProcesso = ratNumeroProcesso;
    }
    public void setRatSuspensao(final String ratSuspensao)
    {
        this.ratSuspensao = ratSuspensao;
    }
    public void setFapTipoProcesso(final String fapTipoProcesso)
    {
        this.fapTipoProcesso = fapTipoProcesso;
    }
    public void setFapNumeroProcesso(final String fapNumeroProcesso)
    {
        this.fapNumeroProcesso = fapNumeroProcesso;
    }
    public void setFapSuspensao(final String fapSuspensao)
    {
        this.fapSuspensao = fapSuspensao;
    }
    public void setTipoCaepf(final String tipoCaepf)
    {
        this.tipoCaepf = tipoCaepf;
    }
    public void setSubstituicaoPatronalObra(final String substituicaoPatronalObra)
    {
        this.substituicaoPatronalObra = substituicaoPatronalObra;
    }
    public void setContratoAprendiz(final String contratoAprendiz)
    {
        this.contratoAprendiz = contratoAprendiz;
    }
    public void setNumeroProcessoAprendiz(final String numeroProcessoAprendiz)
    {
        this.numeroProcessoAprendiz = numeroProcessoAprendiz;
    }
    public void setContratoPcd(final String contratoPcd)
    {
        this.contratoPcd = contratoPcd;
    }
    public void setNumeroProcessoPcd(final String numeroProcessoPcd)
    {
        this.numeroProcessoPcd = numeroProcessoPcd;
    }
    /**
     * The alteracao validity pair is likewise never checked against itself or against the main
     * validity pair.
     */
    public void setAlteracaoInicioValidade(final Integer alteracaoInicioValidade)
    {
        this.alteracaoInicioValidade = alteracaoInicioValidade;
    }
    public void setAlteracaoFimValidade(final Integer alteracaoFimValidade)
    {
        this.alteracaoFimValidade = alteracaoFimValidade;
    }
    
    /**
     * Compares field by field and returns false at the first mismatch. It checks the six Integer
     * fields first, then id, then the sixteen String fields, the same order that hashCode folds
     * them in.
     */
    @Override
    public boolean equals(final Object o) {
        // When both sides are the same reference, returns true at once and skips all twenty-four
        // comparisons.
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here instead of throwing.
        if (!(o instanceof EstabelecimentoVO)) {
            return false;
        }
        // This cast cannot fail, because the instanceof check above has already passed.
        final EstabelecimentoVO other = (EstabelecimentoVO) o;
        // Asks the other object whether it accepts this class as an equal. A subclass that
        // overrides canEqual to require its own type makes base.equals(sub) return false at this
        // point, before any field is read.
        if (!other.canEqual((Object) this)) {
            return false;
        }
        // Each value is read into an Object local, so the same null check and equals call work for
        // Integer, UUID and String alike.
        final Object this$codigo = this.getCodigo();
        final Object other$codigo = other.getCodigo();
        // Each labeled block is a null-safe match. Breaking out means the two values agree, and
        // falling through to return false means they differ. Two nulls match, null against a value
        // fails, and otherwise the value's own equals decides.
        codigoMatches: {
            if (this$codigo == null) {
                if (other$codigo == null) {
                    break codigoMatches;
                }
            }
            else if (this$codigo.equals(other$codigo)) {
                // Integer.equals compares numeric values. Two separately boxed 1000s therefore
                // still match here, where comparing with == could fail for values outside the
                // small boxed cache.
                break codigoMatches;
            }
            // Reached when exactly one side is null or the values differ. For example, codigo 5
            // against null fails because 5.equals(null) is false. Null against 5 fails because the
            // inner if does not break and the else is skipped.
            return false;
        }
        final Object this$inicioValidade = this.getInicioValidade();
        final Object other$inicioValidade = other.getInicioValidade();
        inicioValidadeMatches: {
            if (this$inicioValidade == null) {
                if (other$inicioValidade == null) {
                    break inicioValidadeMatches;
                }
            }
            else if (this$inicioValidade.equals(other$inicioValidade)) {
                break inicioValidadeMatches;
            }
            return false;
        }
        // fimValidade is compared on its own, so two records with the same start but different
        // ends are unequal. Two records that both lack an end are equal on this field.
        final Object this$fimValidade = this.getFimValidade();
        final Object other$fimValidade = other.getFimValidade();
        fimValidadeMatches: {
            if (this$fimValidade == null) {
                if (other$fimValidade == null) {
                    break fimValidadeMatches;
                }
            }
            else if (this$fimValidade.equals(other$fimValidade)) {
                break fimValidadeMatches;
            }
            return false;
        }
        final Object this$aliquotaRat = this.getAliquotaRat();
        final Object other$aliquotaRat = other.getAliquotaRat();
        aliquotaRatMatches: {
            if (this$aliquotaRat == null) {
                if (other$aliquotaRat == null) {
                    break aliquotaRatMatches;
                }
            }
            else if (this$aliquotaRat.equals(other$aliquotaRat)) {
                break aliquotaRatMatches;
            }
            return false;
        }
        final Object this$alteracaoInicioValidade = this.getAlteracaoInicioValidade();
        final Object other$alteracaoInicioValidade = other.getAlteracaoInicioValidade();
        alteracaoInicioValidadeMatches: {
            if (this$alteracaoInicioValidade == null) {
                if (other$alteracaoInicioValidade == null) {
                    break alteracaoInicioValidadeMatches;
                }
            }
            else if (this$alteracaoInicioValidade.equals(other$alteracaoInicioValidade)) {
                break alteracaoInicioValidadeMatches;
            }
            return false;
        }
        final Object this$alteracaoFimValidade = this.getAlteracaoFimValidade();
        final Object other$alteracaoFimValidade = other.getAlteracaoFimValidade();
        alteracaoFimValidadeMatches: {
            if (this$alteracaoFimValidade == null) {
                if (other$alteracaoFimValidade == null) {
                    break alteracaoFimValidadeMatches;
                }
            }
            else if (this$alteracaoFimValidade.equals(other$alteracaoFimValidade)) {
                break alteracaoFimValidadeMatches;
            }
            return false;
        }
        // UUID.equals compares the full 128-bit value, not the object reference. Two UUID objects
        // parsed from the same text therefore match.
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        idMatches: {
            if (this$id == null) {
                if (other$id == null) {
                    break idMatches;
                }
            }
            else if (this$id.equals(other$id)) {
                break idMatches;
            }
            return false;
        }
        // String comparisons are exact and case-sensitive. "abc" against "ABC", or a value with a
        // trailing space, counts as different, and an empty string does not match null.
        final Object this$tipoInscricao = this.getTipoInscricao();
        final Object other$tipoInscricao = other.getTipoInscricao();
        tipoInscricaoMatches: {
            if (this$tipoInscricao == null) {
                if (other$tipoInscricao == null) {
                    break tipoInscricaoMatches;
                }
            }
            else if (this$tipoInscricao.equals(other$tipoInscricao)) {
                break tipoInscricaoMatches;
            }
            return false;
        }
        final Object this$numeroInscricao = this.getNumeroInscricao();
        final Object other$numeroInscricao = other.getNumeroInscricao();
        numeroInscricaoMatches: {
            if (this$numeroInscricao == null) {
                if (other$numeroInscricao == null) {
                    break numeroInscricaoMatches;
                }
            }
            else if (this$numeroInscricao.equals(other$numeroInscricao)) {
                break numeroInscricaoMatches;
            }
            return false;
        }
        final Object this$nome = this.getNome();
        final Object other$nome = other.getNome();
        nomeMatches: {
            if (this$nome == null) {
                if (other$nome == null) {
                    break nomeMatches;
                }
            }
            else if (this$nome.equals(other$nome)) {
                break nomeMatches;
            }
            return false;
        }
        final Object this$cnaePrepoderante = this.getCnaePrepoderante();
        final Object other$cnaePrepoderante = other.getCnaePrepoderante();
        cnaePrepoderanteMatches: {
            if (this$cnaePrepoderante == null) {
                if (other$cnaePrepoderante == null) {
                    break cnaePrepoderanteMatches;
                }
            }
            else if (this$cnaePrepoderante.equals(other$cnaePrepoderante)) {
                break cnaePrepoderanteMatches;
            }
            return false;
        }
        final Object this$fap = this.getFap();
        final Object other$fap = other.getFap();
        fapMatches: {
            if (this$fap == null) {
                if (other$fap == null) {
                    break fapMatches;
                }
            }
            else if (this$fap.equals(other$fap)) {
                break fapMatches;
            }
            return false;
        }
        final Object this$ratTipoProcesso = this.getRatTipoProcesso();
        final Object other$ratTipoProcesso = other.getRatTipoProcesso();
        ratTipoProcessoMatches: {
            if (this$ratTipoProcesso == null) {
                if (other$ratTipoProcesso == null) {
                    break ratTipoProcessoMatches;
                }
            }
            else if (this$ratTipoProcesso.equals(other$ratTipoProcesso)) {
                break ratTipoProcessoMatches;
            }
            return false;
        }
        final Object this$ratNumeroProcesso = this.getRatNumeroProcesso();
        final Object other$ratNumeroProcesso = other.getRatNumeroProcesso();
        ratNumeroProcessoMatches: {
            if (this$ratNumeroProcesso == null) {
                if (other$ratNumeroProcesso == null) {
                    break ratNumeroProcessoMatches;
                }
            }
            else if (this$ratNumeroProcesso.equals(other$ratNumeroProcesso)) {
                break ratNumeroProcessoMatches;
            }
            return false;
        }
        final Object this$ratSuspensao = this.getRatSuspensao();
        final Object other$ratSuspensao = other.getRatSuspensao();
        ratSuspensaoMatches: {
            if (this$ratSuspensao == null) {
                if (other$ratSuspensao == null) {
                    break ratSuspensaoMatches;
                }
            }
            else if (this$ratSuspensao.equals(other$ratSuspensao)) {
                break ratSuspensaoMatches;
            }
            return false;
        }
        final Object this$fapTipoProcesso = this.getFapTipoProcesso();
        final Object other$fapTipoProcesso = other.getFapTipoProcesso();
        fapTipoProcessoMatches: {
            if (this$fapTipoProcesso == null) {
                if (other$fapTipoProcesso == null) {
                    break fapTipoProcessoMatches;
                }
            }
            else if (this$fapTipoProcesso.equals(other$fapTipoProcesso)) {
                break fapTipoProcessoMatches;
            }
            return false;
        }
        final Object this$fapNumeroProcesso = this.getFapNumeroProcesso();
        final Object other$fapNumeroProcesso = other.getFapNumeroProcesso();
        fapNumeroProcessoMatches: {
            if (this$fapNumeroProcesso == null) {
                if (other$fapNumeroProcesso == null) {
                    break fapNumeroProcessoMatches;
                }
            }
            else if (this$fapNumeroProcesso.equals(other$fapNumeroProcesso)) {
                break fapNumeroProcessoMatches;
            }
            return false;
        }
        final Object this$fapSuspensao = this.getFapSuspensao();
        final Object other$fapSuspensao = other.getFapSuspensao();
        fapSuspensaoMatches: {
            if (this$fapSuspensao == null) {
                if (other$fapSuspensao == null) {
                    break fapSuspensaoMatches;
                }
            }
            else if (this$fapSuspensao.equals(other$fapSuspensao)) {
                break fapSuspensaoMatches;
            }
            return false;
        }
        final Object this$tipoCaepf = this.getTipoCaepf();
        final Object other$tipoCaepf = other.getTipoCaepf();
        tipoCaepfMatches: {
            if (this$tipoCaepf == null) {
                if (other$tipoCaepf == null) {
                    break tipoCaepfMatches;
                }
            }
            else if (this$tipoCaepf.equals(other$tipoCaepf)) {
                break tipoCaepfMatches;
            }
            return false;
        }
        final Object this$substituicaoPatronalObra = this.getSubstituicaoPatronalObra();
        final Object other$substituicaoPatronalObra = other.getSubstituicaoPatronalObra();
        substituicaoPatronalObraMatches: {
            if (this$substituicaoPatronalObra == null) {
                if (other$substituicaoPatronalObra == null) {
                    break substituicaoPatronalObraMatches;
                }
            }
            else if (this$substituicaoPatronalObra.equals(other$substituicaoPatronalObra)) {
                break substituicaoPatronalObraMatches;
            }
            return false;
        }
        final Object this$contratoAprendiz = this.getContratoAprendiz();
        final Object other$contratoAprendiz = other.getContratoAprendiz();
        contratoAprendizMatches: {
            if (this$contratoAprendiz == null) {
                if (other$contratoAprendiz == null) {
                    break contratoAprendizMatches;
                }
            }
            else if (this$contratoAprendiz.equals(other$contratoAprendiz)) {
                break contratoAprendizMatches;
            }
            return false;
        }
        final Object this$numeroProcessoAprendiz = this.getNumeroProcessoAprendiz();
        final Object other$numeroProcessoAprendiz = other.getNumeroProcessoAprendiz();
        numeroProcessoAprendizMatches: {
            if (this$numeroProcessoAprendiz == null) {
                if (other$numeroProcessoAprendiz == null) {
                    break numeroProcessoAprendizMatches;
                }
            }
            else if (this$numeroProcessoAprendiz.equals(other$numeroProcessoAprendiz)) {
                break numeroProcessoAprendizMatches;
            }
            return false;
        }
        final Object this$contratoPcd = this.getContratoPcd();
        final Object other$contratoPcd = other.getContratoPcd();
        contratoPcdMatches: {
            if (this$contratoPcd == null) {
                if (other$contratoPcd == null) {
                    break contratoPcdMatches;
                }
            }
            else if (this$contratoPcd.equals(other$contratoPcd)) {
                break contratoPcdMatches;
            }
            return false;
        }
        final Object this$numeroProcessoPcd = this.getNumeroProcessoPcd();
        final Object other$numeroProcessoPcd = other.getNumeroProcessoPcd();
        numeroProcessoPcdMatches: {
            if (this$numeroProcessoPcd == null) {
                if (other$numeroProcessoPcd == null) {
                    break numeroProcessoPcdMatches;
                }
            }
            else if (this$numeroProcessoPcd.equals(other$numeroProcessoPcd)) {
                break numeroProcessoPcdMatches;
            }
            return false;
        }
        // Reached only after all twenty-four fields have matched.
        return true;
    }
    
    /**
     * Accepts any EstabelecimentoVO, subclasses included. It is protected so that a subclass can
     * narrow it, and the equals check above consults the other object's version.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof EstabelecimentoVO;
    }
    
    /**
     * Folds every field that equals compares into one int, so two equal objects always produce
     * equal hashes.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Starts at 1, then for each field multiplies by 59 and adds the field's hash, or 43 when
        // the field is null. For example, codigo 7 gives 1*59+7=66, then a null inicioValidade
        // gives 66*59+43=3937.
        int result = 1;
        final Object $codigo = this.getCodigo();
        // Integer.hashCode is the int value itself, so a codigo of 7 adds exactly 7. Once many
        // fields are set, the products overflow and wrap around in int arithmetic, which never
        // throws.
        result = result * 59 + (($codigo == null) ? 43 : $codigo.hashCode());
        final Object $inicioValidade = this.getInicioValidade();
        result = result * 59 + (($inicioValidade == null) ? 43 : $inicioValidade.hashCode());
        final Object $fimValidade = this.getFimValidade();
        result = result * 59 + (($fimValidade == null) ? 43 : $fimValidade.hashCode());
        final Object $aliquotaRat = this.getAliquotaRat();
        result = result * 59 + (($aliquotaRat == null) ? 43 : $aliquotaRat.hashCode());
        final Object $alteracaoInicioValidade = this.getAlteracaoInicioValidade();
        result = result * 59 + (($alteracaoInicioValidade == null) ? 43 : $alteracaoInicioValidade.hashCode());
        final Object $alteracaoFimValidade = this.getAlteracaoFimValidade();
        result = result * 59 + (($alteracaoFimValidade == null) ? 43 : $alteracaoFimValidade.hashCode());
        // Because id is mixed in with every other field, an object used as a HashMap key or held
        // in a HashSet can no longer be found after any setter changes its contents.
        final Object $id = this.getId();
        result = result * 59 + (($id == null) ? 43 : $id.hashCode());
        // String.hashCode depends on every character, so "abc" and "ABC" usually hash differently,
        // consistent with the case-sensitive equals above.
        final Object $tipoInscricao = this.getTipoInscricao();
        result = result * 59 + (($tipoInscricao == null) ? 43 : $tipoInscricao.hashCode());
        final Object $numeroInscricao = this.getNumeroInscricao();
        result = result * 59 + (($numeroInscricao == null) ? 43 : $numeroInscricao.hashCode());
        final Object $nome = this.getNome();
        result = result * 59 + (($nome == null) ? 43 : $nome.hashCode());
        final Object $cnaePrepoderante = this.getCnaePrepoderante();
        result = result * 59 + (($cnaePrepoderante == null) ? 43 : $cnaePrepoderante.hashCode());
        final Object $fap = this.getFap();
        result = result * 59 + (($fap == null) ? 43 : $fap.hashCode());
        final Object $ratTipoProcesso = this.getRatTipoProcesso();
        result = result * 59 + (($ratTipoProcesso == null) ? 43 : $ratTipoProcesso.hashCode());
        final Object $ratNumeroProcesso = this.getRatNumeroProcesso();
        result = result * 59 + (($ratNumeroProcesso == null) ? 43 : $ratNumeroProcesso.hashCode());
        final Object $ratSuspensao = this.getRatSuspensao();
        result = result * 59 + (($ratSuspensao == null) ? 43 : $ratSuspensao.hashCode());
        final Object $fapTipoProcesso = this.getFapTipoProcesso();
        result = result * 59 + (($fapTipoProcesso == null) ? 43 : $fapTipoProcesso.hashCode());
        final Object $fapNumeroProcesso = this.getFapNumeroProcesso();
        result = result * 59 + (($fapNumeroProcesso == null) ? 43 : $fapNumeroProcesso.hashCode());
        final Object $fapSuspensao = this.getFapSuspensao();
        result = result * 59 + (($fapSuspensao == null) ? 43 : $fapSuspensao.hashCode());
        final Object $tipoCaepf = this.getTipoCaepf();
        result = result * 59 + (($tipoCaepf == null) ? 43 : $tipoCaepf.hashCode());
        final Object $substituicaoPatronalObra = this.getSubstituicaoPatronalObra();
        result = result * 59 + (($substituicaoPatronalObra == null) ? 43 : $substituicaoPatronalObra.hashCode());
        final Object $contratoAprendiz = this.getContratoAprendiz();
        result = result * 59 + (($contratoAprendiz == null) ? 43 : $contratoAprendiz.hashCode());
        final Object $numeroProcessoAprendiz = this.getNumeroProcessoAprendiz();
        result = result * 59 + (($numeroProcessoAprendiz == null) ? 43 : $numeroProcessoAprendiz.hashCode());
        final Object $contratoPcd = this.getContratoPcd();
        result = result * 59 + (($contratoPcd == null) ? 43 : $contratoPcd.hashCode());
        final Object $numeroProcessoPcd = this.getNumeroProcessoPcd();
        result = result * 59 + (($numeroProcessoPcd == null) ? 43 : $numeroProcessoPcd.hashCode());
        // The result may be negative after overflow. Hashed collections accept any int, so a
        // negative hash needs no special handling.
        return result;
    }
    
    /**
     * Lists all twenty-four fields in declaration order, which differs from the order equals and
     * hashCode use. Null fields print as the word null through string concatenation, and every
     * value appears in full, so logging the object logs all of them.
     */
    @Override
    public String toString() {
        return "EstabelecimentoVO(id=" + this.getId() + ", codigo=" + this.getCodigo() + ", tipoInscricao=" + this.getTipoInscricao() + ", numeroInscricao=" + this.getNumeroInscricao() + ", nome=" + this.getNome() + ", inicioValidade=" + this.getInicioValidade() + ", fimValidade=" + this.getFimValidade() + ", cnaePrepoderante=" + this.getCnaePrepoderante() + ", aliquotaRat=" + this.getAliquotaRat() + ", fap=" + this.getFap() + ", ratTipoProcesso=" + this.getRatTipoProcesso() + ", ratNumeroProcesso=" + this.getRatNumeroProcesso() + ", ratSuspensao=" + this.getRatSuspensao() + ", fapTipoProcesso=" + this.getFapTipoProcesso() + ", fapNumeroProcesso=" + this.getFapNumeroProcesso() + ", fapSuspensao=" + this.getFapSuspensao() + ", tipoCaepf=" + this.getTipoCaepf() + ", substituicaoPatronalObra=" + this.getSubstituicaoPatronalObra() + ", contratoAprendiz=" + this.getContratoAprendiz() + ", numeroProcessoAprendiz=" + this.getNumeroProcessoAprendiz() + ", contratoPcd=" + this.getContratoPcd() + ", numeroProcessoPcd=" + this.getNumeroProcessoPcd() + ", alteracaoInicioValidade=" + this.getAlteracaoInicioValidade() + ", alteracaoFimValidade=" + this.getAlteracaoFimValidade() + ")";
    }
}
