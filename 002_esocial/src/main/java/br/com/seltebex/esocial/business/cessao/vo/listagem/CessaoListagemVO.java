/*
 * A flattened row for listing cessions, copying the id, worker name, CPF, both registrations and
 * both dates straight from a CessaoModel. Unlike the edit VOs, it applies no date normalization
 * and drops no groups. It also has no equals or hashCode, so instances compare by identity.
 */
package br.com.seltebex.esocial.business.cessao.vo.listagem;

import br.com.seltebex.esocial.model.cessao.CessaoModel;

import java.math.BigInteger;
import java.util.Date;

public class CessaoListagemVO {

    private BigInteger id;
    private String nome;
    private String cpf;
    private String matricula;
    private String matriculaSrh;
    private Date dtIniCessao;
    private Date dtTermCessao;

    public CessaoListagemVO(CessaoModel model) {
        if (model != null) {
            // The listing id is taken from the model's idCessao; nome and cpf are filled from
            // nmTrab and cpfTrab.
            this.id = model.getIdCessao();
            this.nome = model.getNmTrab();
            this.cpf = model.getCpfTrab();
            this.matricula = model.getMatricula();
            this.matriculaSrh = model.getMatriculaSrh();
            // Both dates are stored as the model returns them, with no TrataData call, so a
            // listing can show values that the edit VOs would have passed through that adjustment.
            this.dtIniCessao = model.getDtIniCessao();
            this.dtTermCessao = model.getDtTermCessao();
        }
    }

    public BigInteger getId() {
        return id;
    }

    public String getNome() {
        return nome;
    }

    public String getCpf() {
        return cpf;
    }

    public String getMatricula() {
        return matricula;
    }

    public String getMatriculaSrh() {
        return matriculaSrh;
    }

    public Date getDtIniCessao() {
        return dtIniCessao;
    }

    public Date getDtTermCessao() {
        return dtTermCessao;
    }

    public void setId(final BigInteger id) {
        this.id = id;
    }

    public void setNome(final String nome) {
        this.nome = nome;
    }

    public void setCpf(final String cpf) {
        this.cpf = cpf;
    }

    public void setMatricula(final String matricula) {
        this.matricula = matricula;
    }

    public void setMatriculaSrh(final String matriculaSrh) {
        this.matriculaSrh = matriculaSrh;
    }

    public void setDtIniCessao(final Date dtIniCessao) {
        this.dtIniCessao = dtIniCessao;
    }

    public void setDtTermCessao(final Date dtTermCessao) {
        this.dtTermCessao = dtTermCessao;
    }

    public CessaoListagemVO() {
        super();
    }
}
